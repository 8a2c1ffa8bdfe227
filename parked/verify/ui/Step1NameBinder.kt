package verify.ui

import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel

/**
 * Fills both name fields from the init data without changing their visibility.
 */
class Step1NameBinder(private val fragment: VerifyStep1Fragment) : (VerifyStep1ViewModel.Step1InitData) -> Unit {
	override fun invoke(p1: VerifyStep1ViewModel.Step1InitData) {
		fragment.viewBinding.lastNameEdit.setText(p1.lastName)
		fragment.viewBinding.firstNameEdit.setText(p1.firstName)
	}
}
