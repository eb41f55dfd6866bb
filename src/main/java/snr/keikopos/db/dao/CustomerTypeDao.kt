package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for CustomerType: no member is called yet.
 */
@Dao
interface CustomerTypeDao
