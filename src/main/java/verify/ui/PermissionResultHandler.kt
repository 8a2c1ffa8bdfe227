/*
 * Reacts to a permission result: a grant shows the loading dialog, and a denial dismisses it.
 */
package verify.ui

import verify.ui.VerifyStep2Fragment

class PermissionResultHandler(private val fragment: VerifyStep2Fragment) :
    (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            fragment.showLoadingDialog()
        } else {
            fragment.dismissLoadingDialog()
        }
    }
}
