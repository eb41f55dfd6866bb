package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for Users: no member is called yet.
 */
@Dao
interface UserDao
