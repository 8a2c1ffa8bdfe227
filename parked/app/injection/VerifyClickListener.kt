package app.injection

import android.view.View
import com.tortario.login.presentation.sms.LoginSMSFragment
import kotlin.jvm.internal.Ref

/**
 * The LongRef is a mutable holder from the caller, so the last-click time is shared with it.
 */
class VerifyClickListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: LoginSMSFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within two seconds of the last handled one.
        if (currentTime - clickTimer.element >= 2000L) {
            fragment.viewModel.verifyCode(fragment.viewBinding.codeInput.code)
            // Stamp the time only after a handled click, so ignored taps never extend the
            // two-second window.
            clickTimer.element = currentTime
        }
    }
}
