/*
 * Receives an email or an error from a login step. Errors go straight to the callback; otherwise
 * the email and state are passed on, and the resulting token or error is forwarded.
 */
package kakaologin

import com.kakao.sdk.auth.model.OAuthToken
import app.auth.a_2

class SplashLoginCallback(
    private val state: String,
    val callback: (OAuthToken?, Throwable?) -> Unit
) : (String?, Throwable?) -> Unit {

    override fun invoke(
        email: String?,
        error: Throwable?
    ) {

        if (error != null) {
            callback.invoke(null, error)
            return
        }

        (a_2.c.value as a_2).a(email!!, state) { token, tokenError ->
            callback.invoke(token, tokenError)
        }
    }

}
