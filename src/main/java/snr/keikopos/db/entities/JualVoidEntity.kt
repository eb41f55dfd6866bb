/*
 * Room table of voided sales. Each row keeps a cancelled transaction's totals, its tunai and
 * nonTunai split, the customer, who sold it, who voided it, and the reason and time, alongside
 * rowVersion, serverId and syncError.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * At most one void row per noTrx.
 */
@Entity(
    tableName = "JualVoid",
    indices = [Index(value = ["noTrx"], unique = true)]
)
/**
 * cartSnapshot is nullable, so a void can be stored without its cart. isDeleted and isSynced start
 * at 0 unless the caller sets them.
 */
data class JualVoidEntity(
    @PrimaryKey val id: String,
    val voidType: String,
    val noTrx: String,
    val tanggalJual: String?,
    val total: Double,
    val totalItem: Int,
    val tunai: Double?,
    val nonTunai: Double?,
    val discAkhir: Double?,
    val charge: Double?,
    val customer: String?,
    val namaCustomer: String?,
    val userIdJual: String?,
    val userIdVoid: String?,
    val voidReason: String,
    val voidAt: String,
    val cartSnapshot: String?,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null,
    val rowVersion: Long = 0
)
