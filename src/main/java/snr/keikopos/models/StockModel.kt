/*
 * Serializable stock row carrying item nama, jenis and satuan with hpp, qty, and biaya defaulting
 * to 0.0.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class StockModel(
    val id: String = "",
    val lokasi: String = "",
    val kode: String = "",
    val nama: String? = null,
    val jenis: String? = null,
    val satuan: String? = null,
    val hpp: Double? = null,
    val qty: Double? = null,
    val biaya: Double = 0.0
)
