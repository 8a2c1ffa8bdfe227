/*
 * Runs one guarded request through the shared EmailLoginViewModel: it sets the state to Loading,
 * passes the stored email and password to authRepository.resetPassword, then ends in Completed or
 * Error.
 */
package login.email.ui

import com.tortario.login.presentation.email.EmailLoginViewModel

class EmailLoginCoroutine(private val viewModel: EmailLoginViewModel) {
    
    suspend fun run() {
        // Loading marks a request in flight and Completed a finished one, so repeat calls return
        // without a second request.
        if (viewModel.state.value is EmailLoginViewModel.UiState.Loading || 
            viewModel.state.value is EmailLoginViewModel.UiState.Completed) {
            return
        }
        viewModel.mutableState.value = EmailLoginViewModel.UiState.Loading
        try {
            val email = requireNotNull(viewModel.email.value)
            val password = requireNotNull(viewModel.password.value)

            
            viewModel.authRepository.resetPassword(email, password)
            
            viewModel.mutableState.value = EmailLoginViewModel.UiState.Completed
        } catch (e: Exception) {
            viewModel.mutableState.value = EmailLoginViewModel.UiState.Error(e)
        }
    }
}
