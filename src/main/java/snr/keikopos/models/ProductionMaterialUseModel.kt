/*
 * Serializable form of ProductionMaterialUseEntity with Boolean isDeleted and isSynced. It has no
 * varianId or kodeProduk field.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductionMaterialUseModel(
    val id: String = "",
    val noSpk: String = "",
    val kodeBahan: String = "",
    val qty: Double = 0.0,
    val satuan: String? = null,
    val kodeLokasi: String? = null,
    val tanggal: String? = null,
    val userId: String? = null,
    val idx: Int = 0,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false
)
