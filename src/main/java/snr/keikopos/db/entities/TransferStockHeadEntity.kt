/*
 * Room table of stock transfer headers, one per noTrx, recording lokasiAsal, lokasiTujuan, total,
 * totalItem, keterangan, user and sync columns.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "TransferStockHead",
    indices = [Index(value = ["noTrx"], unique = true)]
)
/**
 * Detail rows point back to a header through the same noTrx value.
 */
data class TransferStockHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val lokasiAsal: String?,
    val lokasiTujuan: String?,
    val total: Double?,
    val totalItem: Int?,
    val keterangan: String?,
    val userId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)
