package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Jenis: no member is called yet.
 */
@Dao
interface JenisDao
