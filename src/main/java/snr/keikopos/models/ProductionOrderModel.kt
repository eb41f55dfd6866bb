/*
 * Serializable production order mirroring ProductionOrderEntity. Its flags are Booleans, status
 * defaults to OPEN and tipeProduksi to IN_HOUSE.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * There is no biayaProduksi field, so converting to the entity must supply that cost or fall back
 * to the entity's 0.0 default.
 */
@Serializable
data class ProductionOrderModel(
    val id: String = "",
    val noSpk: String = "",
    val tanggal: String? = null,
    val kodeProduk: String = "",
    val qtyRencana: Double = 0.0,
    val qtySelesai: Double = 0.0,
    val qtyGagal: Double = 0.0,
    val status: String = "OPEN",
    val userId: String? = null,
    val lokasi: String? = null,
    val keterangan: String? = null,
    val tglMulai: String? = null,
    val tglSelesai: String? = null,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false,
    val tipeProduksi: String = "IN_HOUSE",
    val rekananId: String? = null,
    val tglKirim: String? = null,
    val tglTerima: String? = null
)
