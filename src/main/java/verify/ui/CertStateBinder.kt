/*
 * Maps each certification state to the visibility, enabled flag and text of the step-3
 * certification and e-mail views. The Initial branch sets every view it touches. The other two
 * branches change only some views, so the rest keep whatever an earlier state left them.
 */
package verify.ui

import android.view.View
import verify.viewmodel.tasks.SelectedType
import com.tortario.qandateacher.R

/**
 * Updates the certification views for the current state.
 */
class CertStateBinder(private val fragment: VerifyStep3Fragment) :
    (SelectedType) -> Unit {
    override fun invoke(state: SelectedType) {
        when (state) {
            is SelectedType.Initial -> {
                // Resets to the starting layout: only the cert button shows, the e-mail field is
                // editable, and the input and both error texts are emptied.
                val binding = fragment.viewBinding
                binding.step3CertButton.visibility = View.VISIBLE
                binding.step3CertCheck.visibility = View.GONE
                binding.step3CertContainer.visibility = View.GONE
                binding.step3CertResend.visibility = View.GONE
                binding.step3CertError.visibility = View.GONE
                binding.step3EmailError.visibility = View.GONE
                binding.step3Email.isEnabled = true
                binding.step3CertTitle.setText(fragment.getString(R.string.step3_cert_need))
                binding.step3CertInput.setText("")
                binding.step3CertError.setText("")
                binding.step3EmailError.setText("")
            }
            is SelectedType.EmailSent -> {
                // The button, the check mark and the e-mail enabled flag are left unchanged here;
                // the e-mail error text is emptied but its visibility is not reset.
                val binding = fragment.viewBinding
                binding.step3CertContainer.visibility = View.VISIBLE
                binding.step3CertResend.visibility = View.VISIBLE
                binding.step3CertTitle.setText(fragment.getString(R.string.step3_cert_send))
                binding.step3CertInput.setText("")
                binding.step3CertError.setText("")
                binding.step3CertError.visibility = View.GONE
                binding.step3EmailError.setText("")
            }
            is SelectedType.EmailVerified -> {
                // Locks the e-mail field and hides the code entry, resend and errors; the cert
                // input text is not cleared.
                val binding = fragment.viewBinding
                binding.step3CertTitle.setText(fragment.getString(R.string.step3_cert_verified))
                binding.step3CertCheck.visibility = View.VISIBLE
                binding.step3CertButton.visibility = View.VISIBLE
                binding.step3Email.isEnabled = false
                binding.step3CertContainer.visibility = View.GONE
                binding.step3CertError.visibility = View.GONE
                binding.step3EmailError.visibility = View.GONE
                binding.step3CertResend.visibility = View.GONE
            }
        }
    }
}
