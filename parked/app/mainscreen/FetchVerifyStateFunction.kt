package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainActivity

/**
 * Lets fetchVerifyState be passed wherever a no-argument () -> Unit callback is expected.
 */
class FetchVerifyStateFunction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchVerifyState()
    }
}
