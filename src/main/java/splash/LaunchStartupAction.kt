/*
 * When invoked, launches zaloLoginCoroutine with the state in the given scope and returns without
 * waiting for it.
 */
package splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.support.LoginLocaleState

class LaunchStartupAction(
    private val scope: CoroutineScope,
    private val viewModel: LoginLocaleState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { zaloLoginCoroutine(viewModel) }
    }
}
