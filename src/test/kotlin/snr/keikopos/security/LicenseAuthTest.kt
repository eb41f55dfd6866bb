/*
 * Signs LicenseClaims into a token whose signature follows the last dot, then checks that parsing
 * returns the same claims. Validation checks the email and the expiry, and any change to the
 * payload or the signature makes parsing return null.
 */
package snr.keikopos.security

import java.time.LocalDate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class LicenseAuthTest {

    /**
     * The expiry is the ISO date 30 days from today, so the token is valid whenever the test runs.
     */
    private val claims = LicenseClaims("ani.s@toko.id", "U-1", "PRO", LocalDate.now().plusDays(30).toString())

    @Test
    fun aSignedTokenParsesBackToItsClaimsAndIsValid() {
        val token = createSignedLicenseToken(claims)
        assertEquals(claims, parseSignedLicenseToken(token))
        assertTrue(isSignedLicenseTokenValid(token, "ani.s@toko.id"))
    }

    @Test
    fun changedTokensAnotherEmailAndAPastExpiryAreRefusedWhileABlankExpiryNeverExpires() {
        val token = createSignedLicenseToken(claims)
        val payload = token.substringBeforeLast('.')
        val signature = token.substringAfterLast('.')
        assertNull(parseSignedLicenseToken(payload.replace("PRO", "MAX") + "." + signature))
        assertNull(parseSignedLicenseToken(payload + "." + signature.drop(1)))
        assertFalse(isSignedLicenseTokenValid(token, "budi@toko.id"))
        assertFalse(isSignedLicenseTokenValid(createSignedLicenseToken(claims.copy(expired = LocalDate.now().minusDays(1).toString()))))
        // An expiry of today still passes while yesterday fails, so the expiry day itself counts
        // as valid.
        assertTrue(isSignedLicenseTokenValid(createSignedLicenseToken(claims.copy(expired = LocalDate.now().toString()))))
        assertTrue(isSignedLicenseTokenValid(createSignedLicenseToken(claims.copy(expired = ""))))
    }
}
