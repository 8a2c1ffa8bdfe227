/*
 * Copies each Boolean it receives onto the step 2 next button's enabled state.
 */
package verify.ui

import verify.ui.VerifyStep2Fragment

class NextButtonEnabler(private val fragment: VerifyStep2Fragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewBinding.nextButton.isEnabled = value
    }
}
