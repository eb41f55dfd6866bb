package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for ReturBeliHead and ReturBeliDetail: no member is called yet.
 */
@Dao
interface ReturBeliDao
