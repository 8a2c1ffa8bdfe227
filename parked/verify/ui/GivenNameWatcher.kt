package verify.ui

import android.text.Editable
import android.text.TextWatcher

class GivenNameWatcher(private val owner: VerifyStep1Fragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Calling setText on this same field triggers this watcher again with the rewritten text.
        if (s.toString().contains(" ")) {
            with(VerifyStep1Fragment.Companion) {
                owner.viewBinding.lastNameEdit.setText(androidx.compose.ui.platform.o0_2.F(s.toString()))
            }
        }
        with(VerifyStep1Fragment.Companion) {
            // Unlike the first name, the raw text is stored here without passing through o0_2.F.
            owner.viewModel.lastName.value = s.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
