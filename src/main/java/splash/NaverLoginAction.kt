/*
 * Click handler that launches a coroutine in the given scope to emit LoginProvider.NAVER into the
 * view model's profile, so the click does not block on emit.
 */
package splash

import app.login.support.LoginLocaleState
import app.login.support.LoginLocaleState.LoginProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NaverLoginAction(private val scope: CoroutineScope, private val viewModel: LoginLocaleState) : Function0<Unit> {
    override fun invoke() {
        scope.launch { viewModel.profile.emit(LoginProvider.NAVER) }
    }
}
