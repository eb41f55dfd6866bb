package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for BarangVarian: no member is called yet.
 */
@Dao
interface BarangVarianDao
