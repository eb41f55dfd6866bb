package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for TransferStockHead and TransferStockDetail: no member is called yet.
 */
@Dao
interface TransferStockDao
