/*
 * Adds headers to every outgoing request before passing it down the OkHttp chain. These are a
 * version number, an optional bearer token, language, locale and config-name values from
 * TeacherPrefs, and a Content-Type. The token is read from the lazily created store on each call.
 */
package app.network

import accounts.dto.AuthTokenStore

import app.prefs.TeacherPrefs

import okhttp3.Interceptor
import okhttp3.Response

import dagger.Lazy

class AuthHeaderInterceptor(
    private val version: Int,
    private val config: TeacherPrefs,
    private val authTokenManager: Lazy<AuthTokenStore>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val accessToken = authTokenManager.get().getAccessToken()
        val requestBuilder = originalRequest.newBuilder().apply {
            addHeader("Version", version.toString())
            // A request can opt out of the token by carrying a No-Authentication header. header()
            // replaces any existing Authorization value.
            if (originalRequest.header("No-Authentication") == null && accessToken != null) {
                header("Authorization", "Bearer $accessToken")
            }
            // The marker is removed whether or not a token was added, so it is not forwarded.
            removeHeader("No-Authentication")
            config.language?.apply { addHeader("Accept-Language", this) }
            addHeader("X-Service-Locale", config.locale)
            addHeader("X-Jarvis-Config", config.baseConfigName)

            addHeader("Content-Type", "charset=utf-8")
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
