/*
 * Copies the step-3 intro field into the view model on every edit and reruns input validation.
 */
package verify.ui

import android.text.Editable
import android.text.TextWatcher

class IntroWatcher(private val fragment: VerifyStep3Fragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only the stored value is trimmed; " hi " in the field is saved as "hi" while the field
        // keeps its spaces.
        fragment.viewModel.intro.value = s.toString().trim()
        fragment.viewModel.validateInputs()
    }
}
