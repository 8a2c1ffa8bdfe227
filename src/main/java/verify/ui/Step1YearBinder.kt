/*
 * Fills the year field and always shows it, even when the given year is blank.
 */
package verify.ui

import androidx.core.view.isVisible

class Step1YearBinder(private val fragment: VerifyStep1Fragment) : (String) -> Unit {
	override fun invoke(year: String) {
		fragment.viewBinding.step1YearEdit.setText(year)
		fragment.viewBinding.step1YearEdit.isVisible = true
	}
}
