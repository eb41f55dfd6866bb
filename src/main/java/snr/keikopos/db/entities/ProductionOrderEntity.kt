/*
 * Room table of production orders, one per noSpk through idx_spk_noSpk. Each order tracks planned,
 * finished and failed quantities, status, dates and biayaProduksi.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One order per noSpk. tipeProduksi is 'IN_HOUSE' or maklon through a Rekanan (rekananId).
 */
@Entity(
    tableName = "ProductionOrder",
    indices = [Index(value = ["noSpk"], unique = true, name = "idx_spk_noSpk")]
)
/**
 * status and tipeProduksi have no default here, although ProductionOrderModel defaults them to
 * OPEN and IN_HOUSE. rekananId, tglKirim and tglTerima are nullable but must still be passed.
 */
data class ProductionOrderEntity(
    @PrimaryKey val id: String,
    val noSpk: String,
    val tanggal: String?,
    val kodeProduk: String,
    val qtyRencana: Double,
    val qtySelesai: Double,
    val qtyGagal: Double,
    val status: String,
    val userId: String?,
    val lokasi: String?,
    val keterangan: String?,
    val tglMulai: String?,
    val tglSelesai: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val biayaProduksi: Double = 0.0,
    val tipeProduksi: String,
    val rekananId: String?,
    val tglKirim: String?,
    val tglTerima: String?
)
