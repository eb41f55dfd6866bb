package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for MopulPostpaidResponse: no member is called yet.
 */
@Dao
interface MopulPostpaidResponseDao
