/*
 * Emits one Unit on the view model's splashEvent flow. Because it suspends, it must be called from
 * a coroutine.
 */
package splash

import app.login.support.LoginLocaleState

suspend fun SplashScreenEffect(viewModel: LoginLocaleState) {
    viewModel.splashEvent.emit(Unit)
}
