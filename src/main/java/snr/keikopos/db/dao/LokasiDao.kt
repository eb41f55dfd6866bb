package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Lokasi: no member is called yet.
 */
@Dao
interface LokasiDao
