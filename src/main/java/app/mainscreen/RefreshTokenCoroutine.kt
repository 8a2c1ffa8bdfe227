package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl

/**
 * Runs on the caller's thread, since it does not suspend, and always passes force = true.
 */
internal fun MainHomeViewModelImpl.refreshToken(): String? {
    return authTokenManager.getValidAccessToken(force = true)
}
