package splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.support.LoginLocaleState

class LaunchSmsLoginAction(
    private val scope: CoroutineScope,
    private val viewModel: LoginLocaleState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Runs in scope so invoke returns at once; SMS goes to profile.
            viewModel.profile.emit(LoginLocaleState.LoginProvider.SMS)
        }
    }
}
