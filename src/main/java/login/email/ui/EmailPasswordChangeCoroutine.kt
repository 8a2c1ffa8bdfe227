/*
 * Sends email, token and new password to authRepository.verifyEmailCode and publishes the outcome
 * in mutableResult, where Empty marks a request in flight and Success a finished one.
 */
package login.email.ui

import com.tortario.login.presentation.email.EmailPasswordChangeViewModel
import logging.Logs

class EmailPasswordChangeCoroutine(
    private val viewModel: EmailPasswordChangeViewModel,
    private val email: String,
    private val token: String,
    private val password: String
) {

    suspend fun run() {
        // Calls made while a request is pending or after success return at once, so
        // verifyEmailCode runs at most once per attempt.
        if (viewModel.mutableResult.value is EmailPasswordChangeViewModel.Result.Empty || 
            viewModel.mutableResult.value is EmailPasswordChangeViewModel.Result.Success) {
            return
        }
        viewModel.mutableResult.value = EmailPasswordChangeViewModel.Result.Empty
        try {
            
            val userInfo = viewModel.authRepository.verifyEmailCode(email, token, password)
            viewModel.mutableResult.value = EmailPasswordChangeViewModel.Result.Success(userInfo)
        } catch (e: Exception) {
            viewModel.mutableResult.value = EmailPasswordChangeViewModel.Result.Error(e)
            Logs.logThrowable(e)
        }
    }
}
