/*
 * A callback that runs MainActivity.fetchVerifyState in a lifecycle-scoped coroutine and returns
 * without waiting for it.
 */
package app.mainscreen

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.presentation.main.MainActivity
import kotlinx.coroutines.launch

class LaunchInScopeFunction(val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { activity.fetchVerifyState() }
    }

}
