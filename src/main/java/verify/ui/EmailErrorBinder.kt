/*
 * Makes an error view visible with its message. A certification failure uses a fixed string, while
 * an e-mail error takes the string resource carried by the event.
 */
package verify.ui

import android.view.View
import verify.viewmodel.tasks.NavigationEvent
import com.tortario.qandateacher.R

/**
 * Shows certification and e-mail errors on step 3.
 */
class EmailErrorBinder(private val fragment: VerifyStep3Fragment) :
    (NavigationEvent) -> Unit {
    override fun invoke(error: NavigationEvent) {
        when (error) {
            NavigationEvent.CertFailed -> {
                fragment.viewBinding.step3CertError.visibility = View.VISIBLE
                fragment.viewBinding.step3CertError.setText(fragment.getString(R.string.step3_fail_cert))
            }
            is NavigationEvent.EmailError -> {
                fragment.viewBinding.step3EmailError.visibility = View.VISIBLE
                // CertStateBinder hides or empties these errors again in its later states.
                fragment.viewBinding.step3EmailError.setText(fragment.getString(error.messageRes))
            }
        }
    }
}
