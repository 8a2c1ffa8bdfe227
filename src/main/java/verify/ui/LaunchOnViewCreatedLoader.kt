package verify.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches the step-2 work in the view lifecycle scope.
 */
class LaunchOnViewCreatedLoader(private val fragment: VerifyStep2Fragment) : Function0<Unit> {
    override fun invoke() {
        this.fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Runs launchRemoveCertCard in the view's lifecycle scope, so it is cancelled once the
            // fragment's view is destroyed.
            this@LaunchOnViewCreatedLoader.fragment.removeCertCardImage()
        }
    }
}
