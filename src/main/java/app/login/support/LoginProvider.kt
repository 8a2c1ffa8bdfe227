package app.login.support

import android.util.Base64
import java.security.MessageDigest

/**
 * PKCE values for the Zalo login: the verifier is made once per process and reused.
 */
object LoginProvider {
    var codeVerifier: String? = null
    var codeChallenge: String? = null

    /** S256 challenge: URL-safe Base64 of the verifier's SHA-256, without padding. */
    fun challengeOf(verifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
            .also { codeChallenge = it }
    }
}
