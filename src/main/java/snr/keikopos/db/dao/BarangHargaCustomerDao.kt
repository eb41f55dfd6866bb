package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for BarangHargaCustomer: no member is called yet.
 */
@Dao
interface BarangHargaCustomerDao
