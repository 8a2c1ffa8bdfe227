/*
 * Holds the password and confirmation text and derives three LiveData values from them, which the
 * sign-up fragment observes: whether the password is valid, whether to flag a mismatch, and
 * whether the confirm button is enabled. Events reach the fragment through eventChannel, exposed
 * read-only as events.
 */
package com.tortario.login.presentation.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import auth.api.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import login.AuthValidator

@HiltViewModel
class EmailSignUpPasswordSettingViewModel @Inject constructor(
    val authRepository: AuthRepository
) : ViewModel() {

    val password = MutableLiveData("")
    val passwordConfirm = MutableLiveData("")

    val passwordValid = password.map {
        AuthValidator.isValidPassword(it)
    }

    /**
     * Flags a mismatch only once the confirmation is at least as long as a valid password. For
     * example, with "abcd1234" valid, "abcd" shows no error, but "abcd1235" does. Because both
     * fields start as "", combine emits immediately.
     */
    val passwordConfirmErrorOn = password.asFlow().combine(passwordConfirm.asFlow()) { password, passwordConfirm ->
        AuthValidator.isValidPassword(password) && password.length <= passwordConfirm.length && password != passwordConfirm
    }.asLiveData()

    /**
     * The button enables only for a valid password that the confirmation matches exactly.
     */
    val buttonEnabled = password.asFlow().combine(passwordConfirm.asFlow()) { password, passwordConfirm ->
        AuthValidator.isValidPassword(password) && password == passwordConfirm
    }.asLiveData()

    val eventChannel = MutableLiveData<UiEvent>()
    val events: LiveData<UiEvent> = eventChannel

    sealed class UiEvent {
        object Success : UiEvent()
        object Navigate : UiEvent()
        data class Error(val t: Throwable) : UiEvent()
    }
}
