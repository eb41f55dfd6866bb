package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for JurnalDetail: no member is called yet.
 */
@Dao
interface JurnalDetailDao
