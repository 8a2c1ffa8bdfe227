/*
 * Copies the last and first name from the step 1 init data into their edit fields, leaving
 * visibility as it is, unlike the other step 1 binders.
 */
package verify.ui

import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel

class Step1NameBinder(private val fragment: VerifyStep1Fragment) : (VerifyStep1ViewModel.Step1InitData) -> Unit {
	override fun invoke(p1: VerifyStep1ViewModel.Step1InitData) {
		fragment.viewBinding.step1LastNameEdit.setText(p1.lastName)
		fragment.viewBinding.step1FirstNameEdit.setText(p1.firstName)
	}
}
