/*
 * Room table of stock transfer lines. Each row moves qty of kodeBarang from lokasiAsal to
 * lokasiTujuan at hpp, with satuan2 and konversi beside satuan.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A detail line is identified by (noTrx, idx); noTrx links it to TransferStockHead.
 */
@Entity(
    tableName = "TransferStockDetail",
    indices = [Index(value = ["noTrx", "idx"], unique = true)]
)
/**
 * The unique (noTrx, idx) index rejects two lines at the same position in one transfer, so idx
 * must differ within each noTrx.
 */
data class TransferStockDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val idx: Int,
    val tanggal: String?,
    val kodeBarang: String?,
    val namaBarang: String?,
    val hpp: Double?,
    val qty: Double?,
    val satuan: String?,
    val lokasiAsal: String?,
    val lokasiTujuan: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null,
    val satuan2: String?,
    val konversi: Double?,
    val varianId: String?
)
