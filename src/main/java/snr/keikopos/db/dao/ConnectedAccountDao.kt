package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for ConnectedAccount: no member is called yet.
 */
@Dao
interface ConnectedAccountDao
