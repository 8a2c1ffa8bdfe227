package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainActivity

/**
 * Same effect as FetchVerifyStateFunction: one fetchVerifyState call per invoke.
 */
class LaunchInScopeFunction(val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.fetchVerifyState()
    }

}
