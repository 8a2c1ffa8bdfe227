package splash

import androidx.compose.runtime.MutableState
import app.login.support.LoginLocaleState

/**
 * Counts taps and calls [LoginLocaleState.logout] on the fifth one, then resets the counter.
 */
class CounterResetAction(
    private val viewModel: LoginLocaleState,
    private val counter: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        counter.value = (counter.value) + 1
        // The count returns to 0 after logout, so five more taps are needed to trigger it again.
        if (counter.value == 5) {
            viewModel.logout()
            counter.value = 0
        }
    }
}
