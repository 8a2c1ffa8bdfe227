/*
 * A no-argument callback that starts MainActivity.fetchVerifyState in a coroutine on the
 * activity's lifecycleScope.
 */
package app.mainscreen

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.presentation.main.MainActivity
import kotlinx.coroutines.launch

class FetchVerifyStateFunction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The coroutine is cancelled once the activity's lifecycle is destroyed.
        activity.lifecycleScope.launch { activity.fetchVerifyState() }
    }
}
