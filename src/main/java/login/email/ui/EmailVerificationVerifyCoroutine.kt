/*
 * Checks an entered code through authRepository.verifyPassword and stores the result, together
 * with the code, in mutableVerifyResult.
 */
package login.email.ui

import com.tortario.login.presentation.email.EmailVerificationViewModel

internal class EmailVerificationVerifyCoroutine(
    private val viewModel: EmailVerificationViewModel,
    private val email: String,
    private val code: String
) {
    
    suspend fun run() {
        // VerifyIdle marks a check in flight, so a second run returns at once.
        if (viewModel.mutableVerifyResult.value is EmailVerificationViewModel.VerifyResult.VerifyIdle) {
            return
        }
        // A success whose isValid is false does not block a new run, so the user can retry; only a
        // valid result ends further checks.
        if (viewModel.mutableVerifyResult.value is EmailVerificationViewModel.VerifyResult.VerifySuccess && (viewModel.mutableVerifyResult.value as EmailVerificationViewModel.VerifyResult.VerifySuccess).isValid) {
            return
        }
        viewModel.mutableVerifyResult.value = EmailVerificationViewModel.VerifyResult.VerifyIdle
        try {
            val valid = viewModel.authRepository.verifyPassword(email, code)
            viewModel.mutableVerifyResult.value =
                EmailVerificationViewModel.VerifyResult.VerifySuccess(code, valid)
        } catch (e: Exception) {
            viewModel.mutableVerifyResult.value = EmailVerificationViewModel.VerifyResult.VerifyError(e)
        }
    }
}
