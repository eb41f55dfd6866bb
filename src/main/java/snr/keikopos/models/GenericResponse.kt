/*
 * Carries a success flag and an optional message, null when absent.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class GenericResponse(
    val success: Boolean,
    val message: String? = null
)
