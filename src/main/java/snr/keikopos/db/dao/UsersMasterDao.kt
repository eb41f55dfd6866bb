package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for UsersMaster: no member is called yet.
 */
@Dao
interface UsersMasterDao
