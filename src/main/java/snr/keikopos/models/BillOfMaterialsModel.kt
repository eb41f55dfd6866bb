/*
 * Serializable bill-of-materials line: qty of kodeBahan for produkJadi at process step
 * urutanProses, with Boolean deletion and sync flags.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class BillOfMaterialsModel(
    val id: String = "",
    val produkJadi: String = "",
    val kodeBahan: String = "",
    val qty: Double = 0.0,
    val satuan: String? = null,
    val urutanProses: Int = 0,
    val namaProses: String? = null,
    val lokasi: String? = null,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false
)
