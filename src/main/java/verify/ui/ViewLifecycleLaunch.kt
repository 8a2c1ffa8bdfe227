/*
 * Wraps a VerifyStep3Fragment as a no-argument function that launches removeProfileImageCoroutine
 * on the fragment's view lifecycle scope.
 */
package verify.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewLifecycleLaunch(
    private val fragment: VerifyStep3Fragment,
) : () -> Unit {
    /**
     * viewLifecycleOwner throws when the fragment has no view, so this may only be called while
     * the view exists.
     */
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeProfileImageCoroutine() }
    }
}
