package app.remote

import accounts.dto.AuthTokenStore
import android.app.Application
import app.prefs.TeacherPrefs
import okhttp3.Request

class ApiHeaderConfig(
    private val application: Application,
    private val localStore: TeacherPrefs,
    private val authTokenManager: AuthTokenStore,
) {

    class HeaderInterceptor(
        private val url: String,
        private val localStore: TeacherPrefs,
        private val authTokenManager: AuthTokenStore,
    ) : rn.a_2 {
        /**
         * Each call builds a new request. The language header is sent only when a language is set;
         * the other headers are always sent.
         */
        override fun a(): Request {
            return Request.Builder()
                .url(url)
                .apply {
                    localStore.language?.let { addHeader("X-Accept-Language", it) }
                }
                .apply {
                    addHeader("X-Service-Locale", localStore.locale)
                }
                .apply {
                    addHeader("X-Jarvis-Config", localStore.baseConfigName)
                }
                .apply {
                    // The token is read each time a request is built, not captured once.
                    addHeader("Authorization", "Bearer ${authTokenManager.accessToken}")
                }
                .build()
        }
    }
}
