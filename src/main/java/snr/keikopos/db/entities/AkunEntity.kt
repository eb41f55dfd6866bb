package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * isBalanceSheet and isIncomeStatement are 0/1 flags. MIGRATION_27_28 also puts a unique index on
 * the key column.
 */
@Entity(
    tableName = "Akun",
    indices = [Index(value = ["kodeAkun"], unique = true)]
)
data class AkunEntity(
    @PrimaryKey val kodeAkun: String,
    val headerId: Int,
    val nama: String,
    val normalPost: String,
    val saldoAwal: Double,
    val isBalanceSheet: Int,
    val isIncomeStatement: Int,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)
