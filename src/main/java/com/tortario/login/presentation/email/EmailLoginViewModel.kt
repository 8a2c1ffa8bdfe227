/*
 * Holds the email login form's input and outcome as LiveData for EmailLoginFragment.
 * loginButtonEnabled emits only after both email and password have a value. It is true when the
 * email matches AuthValidator.emailPattern and the password is non-empty, so a matching email with
 * an empty password gives false. mutableState carries each UiState back to the screen.
 */
package com.tortario.login.presentation.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import auth.api.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import login.AuthValidator
import app.prefs.TeacherPrefs
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 이메일 로그인 뷰모델
 * @constructor Constructor Injection
 */
@HiltViewModel
class EmailLoginViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val localStore: TeacherPrefs,
) : ViewModel() {

    /**
     * 입력 중인 이메일 텍스트
     */
    val email = MutableLiveData<String>()

    /**
     * 입력 중인 패스워드 텍스트
     */
    val password = MutableLiveData<String>()

    /**
     * 로그인 버튼 활성화 여부
     */
    val loginButtonEnabled: LiveData<Boolean> = combine(
        email.asFlow().map { AuthValidator.emailPattern.matches(it) },
        password.asFlow().map { it.isNotEmpty() }
    ) { a, b ->
        a and b
    }.asLiveData()

    /**
     * Public and writable so code outside the view model can push states, while state exposes the
     * same object read-only to observers.
     */
    val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    sealed class UiState {
        object Cleared : UiState()
        object Loading : UiState()
        object Completed : UiState()
        /**
         * Error carries the exception so the fragment can tell HTTP failures, by status code, from
         * IO failures.
         */
        data class Error(val t: Exception) : UiState()
    }
}
