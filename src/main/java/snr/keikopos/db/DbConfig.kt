/*
 * Holds the database file name, keikopos.db, as one shared constant.
 */
package snr.keikopos.db

const val DB_FILE_NAME = "keikopos.db"
