/*
 * Requests a verification code for the email and restarts the view model's countdown on success;
 * SendCodeIdle marks a send in flight, and verifying stays disabled until the call succeeds.
 */
package login.email.ui

import android.os.SystemClock
import com.tortario.login.presentation.email.EmailVerificationViewModel

internal class EmailVerificationSendCoroutine(
    private val viewModel: EmailVerificationViewModel,
    private val email: String,
    private val resend: Boolean
) {

    suspend fun run() {
        if (viewModel.mutableSendCodeResult.value is EmailVerificationViewModel.SendCodeResult.SendCodeIdle) {
            return
        }
        // The timer is stopped and verification disabled before the call, so after an Error both
        // remain that way.
        viewModel.timer.cancel()
        viewModel.mutableVerifyEnabled.value = false
        viewModel.mutableSendCodeResult.value = EmailVerificationViewModel.SendCodeResult.SendCodeIdle
        try {
            viewModel.authRepository.isRegistered(email)
            // remainingMillis takes the elapsed-realtime clock at the moment the code was sent.
            viewModel.remainingMillis = SystemClock.elapsedRealtime()
            viewModel.timer.cancel()
            viewModel.timer.start()
            viewModel.mutableVerifyEnabled.value = true
            viewModel.mutableSendCodeResult.value = EmailVerificationViewModel.SendCodeResult.SendCodeSuccess(resend)
        } catch (e: Exception) {
            viewModel.mutableSendCodeResult.value = EmailVerificationViewModel.SendCodeResult.SendCodeError(e)
        }
    }
}
