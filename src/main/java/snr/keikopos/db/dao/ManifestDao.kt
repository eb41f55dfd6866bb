package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Manifest: no member is called yet.
 */
@Dao
interface ManifestDao
