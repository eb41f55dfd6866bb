/*
 * Serializable postpaid transaction in camelCase, which MopulMappers converts to and from the
 * snake_case MopulPostpaidEntity.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * isDeleted is a nullable Boolean, unlike the prepaid model's. toEntity writes null and false
 * alike as 0, so a null never survives a round trip.
 */
@Serializable
data class MopulPostpaidModel(
    val id: String = "",
    val trId: String? = null,
    val code: String? = null,
    val hp: String? = null,
    val trName: String? = null,
    val period: String? = null,
    val nominal: Double? = null,
    val admin: Double? = null,
    val denda: Double? = null,
    val refId: String? = null,
    val responseCode: String? = null,
    val message: String? = null,
    val price: Double? = null,
    val sellingPrice: Double? = null,
    val lembarTagihan: Int? = null,
    val tglBayar: String? = null,
    val noref: String? = null,
    val tglInquiry: String? = null,
    val isDeleted: Boolean? = false
)
