/*
 * Puts the major string into its edit field and hides the field when the string is blank.
 */
package verify.ui

import androidx.core.view.isVisible

class Step1MajorBinder(private val fragment: VerifyStep1Fragment) : (String) -> Unit {
	override fun invoke(p1: String) {
		val isBlank = p1.isBlank()
		fragment.viewBinding.step1MajorEdit.isVisible = !isBlank
		fragment.viewBinding.step1MajorEdit.setText(p1)
	}
}
