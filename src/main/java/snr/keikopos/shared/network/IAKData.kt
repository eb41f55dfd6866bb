/*
 * Holds the data payload of an IAK network response; every field defaults to null, so a key
 * missing from the input decodes to null instead of failing.
 */
package snr.keikopos.shared.network

import kotlinx.serialization.Serializable

/**
 * balance, status, rc and tr_id are decoded with AnyStringSerializer rather than the default
 * String serializer.
 */
@Serializable
data class IAKData(
    @Serializable(with = AnyStringSerializer::class)
    val balance: String? = null,
    @Serializable(with = AnyStringSerializer::class)
    val status: String? = null,
    val message: String? = null,
    @Serializable(with = AnyStringSerializer::class)
    val rc: String? = null,
    val sn: String? = null,
    @Serializable(with = AnyStringSerializer::class)
    val tr_id: String? = null,
    val pricelist: List<IAKProduct>? = null,
    val pasca: List<IAKPostpaidProduct>? = null // Support for Postpaid list
)
