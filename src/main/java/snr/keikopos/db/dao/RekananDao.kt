package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Rekanan: no member is called yet.
 */
@Dao
interface RekananDao
