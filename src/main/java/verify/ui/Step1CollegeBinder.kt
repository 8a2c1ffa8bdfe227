/*
 * Puts the college string into its edit field and hides the field when the string is empty or
 * whitespace only.
 */
package verify.ui

import androidx.core.view.isVisible

class Step1CollegeBinder(private val fragment: VerifyStep1Fragment) : (String) -> Unit {
	override fun invoke(p1: String) {
		val isBlank = p1.isBlank()
		fragment.viewBinding.step1CollegeEdit.isVisible = !isBlank
		fragment.viewBinding.step1CollegeEdit.setText(p1)
	}
}
