package snr.keikopos.shared.network

import kotlinx.serialization.Serializable

/**
 * One prepaid price-list entry; keys as in MoPulPricelistModel's SerialNames.
 */
@Serializable
data class IAKProduct(
    val product_code: String? = null,
    val product_description: String? = null,
    val product_nominal: String? = null,
    val product_details: String? = null,
    val product_price: Double? = null,
    val product_type: String? = null,
    val active_period: String? = null,
    @Serializable(with = AnyStringSerializer::class)
    val status: String? = null
)
