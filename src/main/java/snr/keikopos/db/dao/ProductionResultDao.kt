package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for ProductionResult: no member is called yet.
 */
@Dao
interface ProductionResultDao
