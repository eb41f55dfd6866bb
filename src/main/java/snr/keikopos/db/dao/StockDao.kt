package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Stock: no member is called yet.
 */
@Dao
interface StockDao
