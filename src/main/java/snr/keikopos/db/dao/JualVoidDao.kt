package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for JualVoid: no member is called yet.
 */
@Dao
interface JualVoidDao
