package verify.ui

import android.text.Editable
import android.text.TextWatcher

class FamilyNameWatcher(private val owner: VerifyStep1Fragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Calling setText on this same field triggers this watcher again with the rewritten text.
        if (s.toString().contains(" ")) {
            with(VerifyStep1Fragment.Companion) {
                owner.viewBinding.firstNameEdit.setText(androidx.compose.ui.platform.o0_2.F(s.toString()))
            }
        }
        with(VerifyStep1Fragment.Companion) {
            // The view model gets the o0_2.F result on every change, even when there is no space.
            owner.viewModel.firstName.value = androidx.compose.ui.platform.o0_2.F(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
