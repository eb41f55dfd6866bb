/*
 * Maps a serializable price-list product, keyed by its serial names, to and from its database
 * entity.
 */
package snr.keikopos.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import snr.keikopos.db.entities.MoPulPriceListEntity

/**
 * status and hpp have no SerialName, so their JSON keys are the property names; details and status
 * take their defaults when their keys are absent from the input.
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

fun MoPulPricelistModel.toEntity(): MoPulPriceListEntity {
    /**
     * The product code is used as the row id as well, and rowVersion always starts at 0.
     */
    return MoPulPriceListEntity(
        id = kode,
        kode = kode,
        operator = operator,
        nominal = nominal,
        details = details,
        harga = harga,
        tipe = tipe,
        masa_aktif = masaAktif,
        status = status,
        hpp = hpp,
        rowVersion = 0L
    )
}

fun MoPulPriceListEntity.toModel(): MoPulPricelistModel {
    // Null text columns become empty strings, except details and status, which fall back to the
    // same defaults as the model.
    return MoPulPricelistModel(
        kode = kode,
        operator = operator ?: "",
        nominal = nominal ?: "",
        details = details ?: "-",
        harga = harga,
        tipe = tipe ?: "",
        masaAktif = masa_aktif ?: "",
        status = status ?: "active",
        hpp = hpp
    )
}
