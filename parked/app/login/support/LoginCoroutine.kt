/*
 * Runs a social login action and then loads the user through meRepository, emitting Loading and
 * then either Success(true) or Error on loginEvents. An AuthErrorException instead hands off to
 * signUpCoroutine with the error's email.
 */
package app.login.support

import app.model2.SocialProvider
import app.result.Result
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.login.LoginViewModelImpl
import kotlinx.coroutines.launch
import auth.api.AuthRepository.AuthErrorException

internal suspend fun LoginViewModelImpl.loginCoroutine(
    socialProvider: SocialProvider,
    action: suspend () -> Unit
) {
    loginEvents.emit(Result.Loading)
    val errorOrUnit = runCatching {
        action()
        // getMe runs only if action completes, and a throw from either one fails the whole block.
        meRepository.getMe()
    }

    errorOrUnit.onSuccess { (loginEvents.emit(Result.Success(true))) }

    // error 가 AuthError message 일때 instant sign up 으로 redirect 한다
    errorOrUnit.onFailure { error ->
        when (error) {
            is AuthErrorException -> {
                // Sign-up is launched in viewModelScope, so this function returns without waiting
                // for it and emits no Error for this case.
                viewModelScope.launch {
                    signUpCoroutine(error.email)
                }
            }
            else -> {
                iu.a_2.a.c(error)
                loginEvents.emit(Result.Error(error))
            }
        }

        // Facebook failures, auth errors included, are also logged as a RestError event.
        if (socialProvider == SocialProvider.FACEBOOK) {
            firebaseTracker.logEvent(
                "RestError",
                arrayOf(
                    "tag" to "performFacebookLogin",
                    "Error" to error.message
                )
            )
        }
    }
}
