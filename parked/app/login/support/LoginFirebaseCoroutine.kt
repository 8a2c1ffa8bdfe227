/*
 * Calls authRepository.changePassword with the given email and password, emitting Loading and then
 * either Success(true) or Error on loginEvents. Unlike loginCoroutine, it loads no user and logs
 * no tracker event.
 */
package app.login.support

import app.result.Result
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.login.LoginViewModelImpl
import kotlinx.coroutines.launch
import auth.api.AuthRepository.AuthErrorException

internal suspend fun LoginViewModelImpl.loginFirebaseCoroutine(
    email: String,
    password: String
) {
    loginEvents.emit(Result.Loading)
    val errorOrUnit = runCatching {
        authRepository.changePassword(email, password)
    }

    errorOrUnit.onSuccess { loginEvents.emit(Result.Success(true)) }

    // error 가 AuthError message 일때 instant sign up 으로 redirect 한다
    errorOrUnit.onFailure { error ->
        when (error) {
            is AuthErrorException -> {
                // An AuthErrorException starts signUpCoroutine for its email in a separate
                // coroutine, so no Error is emitted here.
                viewModelScope.launch {
                    signUpCoroutine(error.email)
                }
            }
            else -> {
                iu.a_2.a.c(error)
                loginEvents.emit(Result.Error(error))
            }
        }
    }
}
