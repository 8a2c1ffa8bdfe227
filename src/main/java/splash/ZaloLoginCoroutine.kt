/*
 * Suspends the caller until ZALO has been emitted into the view model's profile.
 */
package splash

import app.login.support.LoginLocaleState
import app.login.support.LoginLocaleState.LoginProvider

internal suspend fun zaloLoginCoroutine(viewModel: LoginLocaleState) {
    viewModel.profile.emit(LoginProvider.ZALO)
}
