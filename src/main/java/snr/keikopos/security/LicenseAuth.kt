/*
 * Signs and checks license tokens: four claim fields joined by '|', then an HMAC-SHA256 signature
 * in base64url after the last dot. Parsing recomputes the signature from the parsed claims and
 * rejects mismatches, and validation adds email and expiry checks.
 */
package snr.keikopos.security

import java.time.LocalDate
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val AUTH_SECRET = "YOUR_AUTH_SECRET"

fun buildLicenseSignature(claims: LicenseClaims): String {
    // Field order must match the token payload and the parse order, or signatures never verify.
    val payload = listOf(claims.email, claims.uid, claims.type, claims.expired).joinToString("|")
    return hmacSha256(payload)
}

// Token format: "email|uid|type|expired.signature"
fun createSignedLicenseToken(claims: LicenseClaims): String {
    val payload = listOf(claims.email, claims.uid, claims.type, claims.expired).joinToString("|")
    val signature = buildLicenseSignature(claims)
    return "$payload.$signature"
}

fun parseSignedLicenseToken(token: String): LicenseClaims? {
    val dot = token.lastIndexOf('.')
    // lastIndexOf keeps dots in the email inside the payload, and both halves must be non-empty.
    if (dot <= 0 || dot >= token.length - 1) return null
    val payload = token.substring(0, dot)
    val signature = token.substring(dot + 1)
    val parts = payload.split('|')
    if (parts.size != 4) return null

    val claims = LicenseClaims(parts[0], parts[1], parts[2], parts[3])
    val expectedSignature = buildLicenseSignature(claims)
    if (expectedSignature != signature) return null
    return claims
}

fun isSignedLicenseTokenValid(token: String, expectedEmail: String? = null): Boolean {
    val claims = parseSignedLicenseToken(token) ?: return false
    if (!expectedEmail.isNullOrBlank() && expectedEmail != claims.email) return false
    // A blank expiry means no expiry, so payload "a@b|u1|pro|" stays valid.
    if (claims.expired.isBlank()) return true

    val expiredDate = runCatching { LocalDate.parse(claims.expired) }.getOrNull()
    if (expiredDate != null && expiredDate.isBefore(LocalDate.now())) return false
    return true
}

private fun hmacSha256(data: String, secret: String = AUTH_SECRET): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
    // Unpadded base64url of the 32-byte MAC gives a 43-character signature.
    return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
}
