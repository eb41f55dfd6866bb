package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for StockUseHead and StockUseDetail: no member is called yet.
 */
@Dao
interface StockUseDao
