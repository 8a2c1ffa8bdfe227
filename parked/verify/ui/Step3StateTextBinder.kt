/*
 * Copies the phone, e-mail and name from a contact state into the step-3 text fields of the
 * fragment's view binding.
 */
package verify.ui

import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel

/**
 * Fills the step-3 text fields with the non-blank values of the state.
 */
class Step3StateTextBinder(private val fragment: VerifyStep3Fragment) :
    kotlin.jvm.functions.Function1<VerifyStep3ViewModel.ContactState, Unit> {
    override fun invoke(state: VerifyStep3ViewModel.ContactState) {
        // Null or blank values are skipped, so a field keeps whatever text it already had instead
        // of being cleared.
        if (!state.phone.isNullOrBlank()) {
            fragment.viewBinding.step3Phone.setText(state.phone)
        }
        if (!state.email.isNullOrBlank()) {
            fragment.viewBinding.step3Email.setText(state.email)
        }
        if (!state.name.isNullOrBlank()) {
            fragment.viewBinding.step3Name.setText(state.name)
        }
    }
}
