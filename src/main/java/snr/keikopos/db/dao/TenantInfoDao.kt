package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for TenantInfo: no member is called yet.
 */
@Dao
interface TenantInfoDao
