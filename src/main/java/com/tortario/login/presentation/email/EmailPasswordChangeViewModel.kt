/*
 * Holds the two password inputs as MutableLiveData and derives validation state from them for the
 * fragment. passwordValid maps the first field, while passwordConfirmErrorOn and buttonEnabled
 * combine both fields as flows and re-evaluate whenever either one changes. Those two flows are
 * converted back to LiveData for observers. The outcome is exposed read-only through result, and
 * mutableResult is its writable side.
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
class EmailPasswordChangeViewModel @Inject constructor(
    val authRepository: AuthRepository
) : ViewModel() {

    val password = MutableLiveData("")
    val passwordConfirm = MutableLiveData("")

    val passwordValid = password.map { AuthValidator.isValidPassword(it) }

    /**
     * The error shows only once the confirmation is at least as long as a valid password and still
     * differs: with an 8-character p1, a 5-character p2 gives false while the user is still
     * typing, and a different 8-character p2 gives true.
     */
    val passwordConfirmErrorOn = combine(
        password.asFlow(),
        passwordConfirm.asFlow()
    ) { p1, p2 ->
        AuthValidator.isValidPassword(p1) && p1.length <= p2.length && p1 != p2
    }.asLiveData()

    val buttonEnabled = combine(
        password.asFlow(),
        passwordConfirm.asFlow()
    ) { p1, p2 ->
        AuthValidator.isValidPassword(p1) && p1 == p2
    }.asLiveData()

    sealed class Result {
        object Empty : Result()
        data class Success(val changed: Boolean) : Result()
        data class Error(val t: Throwable) : Result()
    }

    val mutableResult = MutableLiveData<Result>()
    val result: LiveData<Result> = mutableResult

}
