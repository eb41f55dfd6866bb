package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for BarangMultiPrice: no member is called yet.
 */
@Dao
interface BarangMultiPriceDao
