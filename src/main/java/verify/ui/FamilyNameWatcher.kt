package verify.ui

import android.text.Editable
import android.text.TextWatcher

class FamilyNameWatcher(private val owner: VerifyStep1Fragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Calling setText on this same field triggers this watcher again with the rewritten text.
        if (s.toString().contains(" ")) {
            run {
                owner.viewBinding.step1FirstNameEdit.setText(s.toString().replace(" ", ""))
            }
        }
        run {
            // The view model gets the space-stripped text on every change, even when there is no space.
            owner.viewModel.firstName.value = s.toString().replace(" ", "")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
