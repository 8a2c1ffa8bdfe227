package app.deeplink

import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import iu.a_2

/**
 * Failures are only handed to a_2.c and never rethrown, so callers continue either way.
 */
suspend fun CustomDeepLinkHandler.fetchRemoteConfigs() {
    fetchRemoteConfigsUseCase().onFailure {
        a_2.c(it)
    }
}
