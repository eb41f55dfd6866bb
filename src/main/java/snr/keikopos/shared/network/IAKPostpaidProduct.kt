package snr.keikopos.shared.network

import kotlinx.serialization.Serializable

/**
 * One postpaid price-list entry.
 */
@Serializable
data class IAKPostpaidProduct(
    val code: String? = null,
    val name: String? = null,
    @Serializable(with = AnyStringSerializer::class)
    val status: String? = null,
    val type: String? = null
)
