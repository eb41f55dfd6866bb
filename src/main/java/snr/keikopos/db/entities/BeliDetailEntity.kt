package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Field order matches BeliDetailInsertAdapter/BeliDetailUpdateAdapter.
 */
@Entity(tableName = "BeliDetail")
data class BeliDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val idx: Int,
    val tanggal: String?,
    val kodeBarang: String?,
    val namaBarang: String?,
    val hpp: Double?,
    val discount: Double?,
    val qty: Double?,
    val satuan: String?,
    val subTotal: Double?,
    val subDiscount: Double?,
    val bkp: Int?,
    val satuan2: String?,
    val konversi: Double?,
    val lokasi: String?,
    val varianId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)
