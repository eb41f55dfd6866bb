package snr.keikopos.security

/**
 * expired is a yyyy-MM-dd date, or blank for a licence that never expires.
 */
data class LicenseClaims(
    val email: String,
    val uid: String,
    val type: String,
    val expired: String
)
