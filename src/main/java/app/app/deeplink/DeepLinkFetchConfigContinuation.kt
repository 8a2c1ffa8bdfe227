package app.deeplink

import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import timber.log.Timber

/**
 * Failures are only handed to Timber.e and never rethrown, so callers continue either way.
 */
suspend fun CustomDeepLinkHandler.fetchRemoteConfigs() {
    fetchRemoteConfigsUseCase().onFailure {
        Timber.e(it)
    }
}
