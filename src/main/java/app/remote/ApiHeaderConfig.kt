/*
 * Builds an HTTP request carrying language, locale, config and bearer-token headers. The outer
 * class holds the injected preferences and token store. HeaderInterceptor takes a URL plus those
 * two and builds a fresh Request on every createRequest call, so all header values are read at
 * that moment.
 */
package app.remote

import accounts.dto.AuthTokenStore
import android.app.Application
import app.prefs.TeacherPrefs
import javax.inject.Inject
import okhttp3.Request

/** The chat socket's request headers (Scarlet's RequestFactory in the original; Scarlet is not in the build). */
class ApiHeaderConfig @Inject constructor(
    private val application: Application,
    val localStore: TeacherPrefs,
    val authTokenManager: AuthTokenStore,
) {

    class HeaderInterceptor(
        private val url: String,
        private val localStore: TeacherPrefs,
        private val authTokenManager: AuthTokenStore,
    ) {
        fun createRequest(): Request {
            return Request.Builder()
                .url(url)
                .apply {
                    // The language header is added only when a language is set; the other three
                    // headers are added on every call.
                    localStore.language?.let { addHeader("X-Accept-Language", it) }
                }
                .apply {
                    addHeader("X-Service-Locale", localStore.locale)
                }
                .apply {
                    addHeader("X-Jarvis-Config", localStore.baseConfigName)
                }
                .apply {
                    // The token is fetched each time a request is built, so the next createRequest
                    // call picks up a changed token.
                    addHeader("Authorization", "Bearer ${authTokenManager.getAccessToken()}")
                }
                .build()
        }
    }
}
