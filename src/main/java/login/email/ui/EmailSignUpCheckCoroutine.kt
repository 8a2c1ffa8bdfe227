/*
 * Looks up the user for the view model's email and stores the answer in result, with Close serving
 * as the in-flight marker that blocks repeat runs.
 */
package login.email.ui

import com.tortario.login.presentation.email.EmailSignUpCheckViewModel

class EmailSignUpCheckCoroutine(private val viewModel: EmailSignUpCheckViewModel) {
    
    suspend fun run() {
        if (viewModel.result.value is EmailSignUpCheckViewModel.Result.Close) {
            return
        }
        viewModel.result.value = EmailSignUpCheckViewModel.Result.Close
        try {
            // A null email or a null getUserInfo answer makes requireNotNull throw, which ends as
            // Failure.
            viewModel.result.value = requireNotNull(viewModel.email.value)
                .let { email ->
                    EmailSignUpCheckViewModel.Result.Success(
                        exist = requireNotNull(viewModel.authRepository.getUserInfo(email))
                    )
                }
        } catch (e: Exception) {
            viewModel.result.value = EmailSignUpCheckViewModel.Result.Failure(e)
        }
    }
}
