/*
 * Shows the university field whatever the value (0 is View.VISIBLE) and fills it with the given
 * text, even blank.
 */
package verify.ui

class Step1UnivBinder(private val fragment: VerifyStep1Fragment) : (String) -> Unit {
	override fun invoke(p1: String) {
		fragment.viewBinding.step1UnivEdit.visibility = 0
		fragment.viewBinding.step1UnivEdit.setText(p1)
	}
}
