/*
 * Keeps the last-name field free of spaces and copies its text into the view model's lastName.
 */
package verify.ui

import android.text.Editable
import android.text.TextWatcher

class GivenNameWatcher(private val owner: VerifyStep1Fragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().contains(" ")) {
            run {
                owner.viewBinding.step1LastNameEdit.setText(s.toString().replace(" ", ""))
                // setText runs this watcher again with the space-free text, and that second pass
                // stores it, so returning here avoids storing the text with spaces.
                return
            }
        }
        run {
            // Unlike the first name, the raw text is stored here without stripping spaces.
            owner.viewModel.lastName.value = s.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
