/*
 * Launches the step-3 profile save from a plain callback, scoped to the fragment's view lifecycle.
 */
package verify.ui

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class StartSaveLambda(private val fragment: VerifyStep3Fragment) :
    () -> Unit {
    override fun invoke() {
        // Skipped when the fragment isn't attached; the launched save is cancelled once the view
        // lifecycle is destroyed.
        if (fragment.isAdded) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                SaveProfileCoroutine(fragment).invoke()
            }
        }
    }
}
