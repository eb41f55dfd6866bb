package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for saldoAkun: no member is called yet.
 */
@Dao
interface SaldoAkunDao
