/*
 * Room table of monthly account balances: saldoAwal, the debit and kredit movements, saldoAkhir
 * and an isClosed flag.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One balance row per account per month.
 */
@Entity(
    tableName = "saldoAkun",
    indices = [Index(value = ["kodeAkun", "bulan", "tahun"], unique = true)]
)
/**
 * An id of 0 lets SQLite assign the key. The unique (kodeAkun, bulan, tahun) index rejects a
 * second row for the same account and month.
 */
data class SaldoAkunEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val kodeAkun: String,
    val bulan: Int,
    val tahun: Int,
    val saldoAwal: Double,
    val debit: Double,
    val kredit: Double,
    val saldoAkhir: Double,
    val isClosed: Int,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)
