/*
 * Returns authTokenManager's valid access token, requested with the flag set to true.
 */
package app.login.support

import com.tortario.qandateacher.login.LoginViewModelImpl

internal suspend fun LoginViewModelImpl.autoLoginCheck() =
    authTokenManager.getValidAccessToken(true)
