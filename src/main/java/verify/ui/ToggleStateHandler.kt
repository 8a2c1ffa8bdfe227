/*
 * Shows the fragment's loading dialog while work is in progress and dismisses it when the flag
 * turns false.
 */
package verify.ui

import baseapp.presentation.BaseFragment

/**
 * Shows or hides the loading dialog.
 */
class ToggleStateHandler(private val fragment: VerifyStep3Fragment) : Function1<Boolean, Unit> {
    override fun invoke(inProgress: Boolean) {
        if (inProgress) {
            this.fragment.showLoadingDialog()
        } else {
            this.fragment.dismissLoadingDialog()
        }
    }
}
