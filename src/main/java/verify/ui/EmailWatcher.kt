/*
 * Watches the step-3 email field, strips spaces, and pushes the cleaned text into the view model
 * before revalidating.
 */
package verify.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import verify.viewmodel.tasks.SelectedType

class EmailWatcher(private val fragment: VerifyStep3Fragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Setting the cleaned text re-fires this watcher, so the view model is only updated on
        // that second pass with space-free text.
        if (s.toString().contains(" ")) {
            fragment.viewBinding.step3EmailEdit.setText(s.toString().replace(" ", ""))
        } else {
            fragment.viewModel.email.value = s.toString()
            fragment.viewModel.validateInputs()

            // Editing the email resets verification to Initial unless it is already verified.
            // Validation reruns so the reset counts.
            if (fragment.viewModel.verifyState.value != SelectedType.EmailVerified) {
                fragment.viewModel.verifyState.value = SelectedType.Initial
                fragment.viewModel.validateInputs()
            }
        }

        // Runs on both passes: text of only spaces is first cleared to empty, and either way the
        // cert button is hidden.
        if (s.toString().isBlank()) {
            val emailAuth = fragment.viewBinding.step3CertButton
            emailAuth.visibility = View.GONE
        }
    }

}
