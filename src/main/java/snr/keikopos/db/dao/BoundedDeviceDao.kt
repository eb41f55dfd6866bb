package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for BoundedDevice: no member is called yet.
 */
@Dao
interface BoundedDeviceDao
