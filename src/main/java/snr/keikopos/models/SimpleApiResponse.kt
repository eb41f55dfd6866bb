/*
 * Serializable reply pairing a success flag with a message.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleApiResponse(
    val success: Boolean,
    val message: String
)
