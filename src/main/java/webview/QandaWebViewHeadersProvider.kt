package webview

import accounts.dto.AuthTokenStore
import javax.inject.Inject

/** The headers the app's web pages are loaded with: the teacher's access token. */
class QandaWebViewHeadersProvider @Inject constructor(private val authTokenStore: AuthTokenStore) {
    fun headers(): Map<String, String> =
        authTokenStore.getAccessToken()?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
}
