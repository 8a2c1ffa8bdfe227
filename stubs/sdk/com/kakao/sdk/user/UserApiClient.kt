// Stand-in for the Kakao SDK (UserApiClient), written for this project with only the members the app calls.
package com.kakao.sdk.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.security.SecureRandom
import java.util.Locale

/**
 * Kakao login without KakaoTalk or Kakao's servers. Callbacks arrive later on the main thread,
 * as with the real SDK. An account login signs in a local stand-in account (one per install) and
 * yields the token "kakao-token-<account>-<nonce>".
 */
class UserApiClient private constructor() {

    /** KakaoTalk is never installed here. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val error = ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed")
        Handler(Looper.getMainLooper()).post { callback(null, error) }
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val token = OAuthToken("kakao-token-${account(context)}-${hex(8)}")
        Handler(Looper.getMainLooper()).post { callback(token, null) }
    }

    private fun account(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences("kakao-sdk-stand-in", Context.MODE_PRIVATE)
        return prefs.getString("account", null) ?: hex(6).also { prefs.edit().putString("account", it).apply() }
    }

    private fun hex(bytes: Int): String =
        ByteArray(bytes).also(random::nextBytes).joinToString("") { String.format(Locale.ROOT, "%02x", it) }

    companion object {
        private val random = SecureRandom()

        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
