/*
 * Copies each change in the year field into the view model's subjectInput as it is, including
 * empty text.
 */
package verify.ui

import android.text.Editable
import android.text.TextWatcher

class YearWatcher(private val owner: VerifyStep1Fragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        run {
            owner.viewModel.subjectInput.value = s.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
