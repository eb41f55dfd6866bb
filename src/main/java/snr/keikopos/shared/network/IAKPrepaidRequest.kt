/*
 * Carries a prepaid request's fields for kotlinx.serialization; only username, commands and sign
 * lack defaults, so callers must supply them.
 */
package snr.keikopos.shared.network

import kotlinx.serialization.Serializable

@Serializable
data class IAKPrepaidRequest(
    val username: String,
    val commands: String,
    val ref_id: String? = null,
    val hp: String? = null,
    val pulsa_code: String? = null,
    val sign: String,
    val status: String? = null
)
