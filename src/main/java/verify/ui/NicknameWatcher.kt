/*
 * Watches the step-3 nickname field, removes spaces, stores the result in the view model and runs
 * both input and nickname checks.
 */
package verify.ui

import android.text.Editable
import android.text.TextWatcher

class NicknameWatcher(private val fragment: VerifyStep3Fragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().contains(" ")) {
            fragment.viewBinding.step3NicknameEdit.setText(s.toString().replace(" ", ""))
            // Setting the cleaned text re-fires this watcher, so returning here keeps the spaced
            // text out of the view model.
            return
        }
        fragment.viewModel.nickname.value = s.toString()
        fragment.viewModel.validateInputs()
        // Runs after the view model holds the new nickname.
        fragment.validateNickname(s.toString())
    }
}
