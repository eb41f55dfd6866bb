package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for periodStatus: no member is called yet.
 */
@Dao
interface PeriodStatusDao
