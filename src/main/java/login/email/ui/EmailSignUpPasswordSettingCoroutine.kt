/*
 * Registers a new account through authRepository.signUp and reports progress in eventChannel:
 * Success is set before the call as the in-flight marker, Navigate after it returns, and Error
 * with the exception if it throws.
 */
package login.email.ui

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel
import logging.Logs

class EmailSignUpPasswordSettingCoroutine(
    private val viewModel: EmailSignUpPasswordSettingViewModel,
    private val email: String,
    private val password: String
) {
    
    suspend fun run() {
        // While a request is in flight or after it has finished, a repeat run returns at once.
        if (viewModel.eventChannel.value is EmailSignUpPasswordSettingViewModel.UiEvent.Success || 
            viewModel.eventChannel.value is EmailSignUpPasswordSettingViewModel.UiEvent.Navigate) {
            return
        }
        viewModel.eventChannel.value = EmailSignUpPasswordSettingViewModel.UiEvent.Success
        try {
            
            viewModel.authRepository.signUp(
                
                email = email,
                password = password
            )
            viewModel.eventChannel.value = EmailSignUpPasswordSettingViewModel.UiEvent.Navigate
        } catch (e: Exception) {
            viewModel.eventChannel.value = EmailSignUpPasswordSettingViewModel.UiEvent.Error(e)
            Logs.logThrowable(e)
        }
    }
}
