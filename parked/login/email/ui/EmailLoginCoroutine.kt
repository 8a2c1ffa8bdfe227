package login.email.ui

import com.tortario.login.presentation.email.EmailLoginViewModel

class EmailLoginCoroutine(private val viewModel: EmailLoginViewModel) {
    
    suspend fun run() {
        // A request that is running or has succeeded makes repeat calls return at once, so
        // repeated taps send only one request.
        if (viewModel.loginState.value is EmailLoginViewModel.Result.Loading || 
            viewModel.loginState.value is EmailLoginViewModel.Result.Success) {
            return
        }
        viewModel.loginState.value = EmailLoginViewModel.Result.Loading
        try {
            // A null email or password throws here and ends as Result.Error instead of escaping.
            val email = requireNotNull(viewModel.email.value)
            val password = requireNotNull(viewModel.password.value)

            
            viewModel.authRepository.resetPassword(email, password)
            
            viewModel.loginState.value = EmailLoginViewModel.Result.Success
        } catch (e: Exception) {
            viewModel.loginState.value = EmailLoginViewModel.Result.Error(e)
        }
    }
}
