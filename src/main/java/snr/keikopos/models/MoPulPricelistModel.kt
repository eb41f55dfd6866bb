package snr.keikopos.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys follow SerialName; a missing product_details decodes as "-" and a missing status as
 * "active".
 */
@Serializable
data class MoPulPricelistModel(
    @SerialName("product_code") val kode: String,
    @SerialName("product_description") val operator: String,
    @SerialName("product_nominal") val nominal: String,
    @SerialName("product_details") val details: String = "-",
    @SerialName("product_price") val harga: Double,
    @SerialName("product_type") val tipe: String,
    @SerialName("active_period") val masaAktif: String,
    val status: String = "active",
    val hpp: Double
)
