package com.tortario.qandateacher.splash

import android.util.Base64
import com.ralravel.zalo.zalosdk.oauth.ZaloSDK
import java.security.SecureRandom
import app.login.support.LoginProvider
import startup.ZaloTokenCallback

class OAuthTokenRequest(
    val activity: SplashActivity,
): (String) -> Unit {

    /**
     * Exchanges a Zalo OAuth code for a token, and the result goes to ZaloTokenCallback.
     */
    override fun invoke(code: String) {
        ZaloSDK.Instance.getAccessTokenByOAuthCode(
            activity,
            code,
            // Code verifier is generated once and then cached
            LoginProvider.codeVerifier ?: run {
                // 32 random bytes encode as 43 URL-safe characters with no padding. The same
                // verifier is reused while LoginProvider.codeVerifier holds it.
                val random = SecureRandom()
                val bytes = ByteArray(32)
                random.nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                    .also { LoginProvider.codeVerifier = it }
            },
            ZaloTokenCallback(activity)
        )
    }
}
