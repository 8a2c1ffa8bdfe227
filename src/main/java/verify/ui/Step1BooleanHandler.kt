/*
 * Shows the fragment's loading dialog when given true and dismisses it when given false.
 */
package verify.ui


class Step1BooleanHandler(private val fragment: VerifyStep1Fragment) : (Boolean) -> Unit {
	override fun invoke(p1: Boolean) {
		if (p1) {
			fragment.showLoadingDialog()
		} else {
			fragment.dismissLoadingDialog()
		}
	}
}
