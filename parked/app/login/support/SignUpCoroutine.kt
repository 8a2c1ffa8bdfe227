/*
 * Starts sign-up for an email. For locale "ko", matched ignoring case, the email goes to
 * mutableMessage and Success(false) is emitted.
 */
package app.login.support

import app.result.Result
import com.tortario.qandateacher.login.LoginViewModelImpl

internal suspend fun LoginViewModelImpl.signUpCoroutine(email: String) {
    if (localeRepository.locale.equals("ko", true)) {
        mutableMessage.k(email)
        loginEvents.emit(Result.Success(false))
    } else {
        // Otherwise a verification code is sent and the user is loaded, and getMe is skipped if
        // sending throws.
        val errorOrUnit = runCatching {
            authRepository.sendVerificationCode(email, true)
            meRepository.getMe()
        }
        errorOrUnit.onSuccess { loginEvents.emit(Result.Success(true)) }
        errorOrUnit.onFailure { throwable ->
            iu.a_2.a.c(throwable)
            loginEvents.emit(Result.Error(throwable))
        }
    }
}
