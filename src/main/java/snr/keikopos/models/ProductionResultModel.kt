/*
 * Serializable production result mirroring ProductionResultEntity with Boolean flags. Unlike the
 * entity, it has no varianId field.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductionResultModel(
    val id: String = "",
    val noSpk: String = "",
    val kodeProduk: String = "",
    val qty: Double = 0.0,
    val qtyGagal: Double = 0.0,
    val kodeLokasi: String? = null,
    val tanggal: String? = null,
    val userId: String? = null,
    val keterangan: String? = null,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false
)
