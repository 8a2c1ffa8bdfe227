package verify.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches the step-2 work in the view lifecycle scope.
 */
class LaunchOnViewCreated(private val fragment: VerifyStep2Fragment) : Function0<Unit> {
    override fun invoke() {
        // This coroutine runs in the view's lifecycle scope, so it is cancelled once the
        // fragment's view is destroyed.
        this.fragment.viewLifecycleOwner.lifecycleScope.launch {
            RemoveStudentCardImageCoroutine(this@LaunchOnViewCreated.fragment).run()
        }
    }
}
