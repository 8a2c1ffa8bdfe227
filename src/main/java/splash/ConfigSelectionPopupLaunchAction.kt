package splash

import app.login.support.LoginLocaleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that starts SplashScreenEffect without blocking the caller.
 */
internal class ConfigSelectionPopupLaunchAction(private val scope: CoroutineScope, private val viewModel: LoginLocaleState) : Function0<Unit> {
    override fun invoke() {
        // invoke is not suspending, so the suspend effect runs in scope.
        scope.launch { SplashScreenEffect(viewModel) }
    }
}
