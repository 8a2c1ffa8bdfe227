/*
 * Holds the entered e-mail, a validity flag derived from it, and the latest outcome of the e-mail
 * check as LiveData for the fragment. result and results are the same object; results only hides
 * the setter, although the fragment still writes Consumed through result.
 */
package com.tortario.login.presentation.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import auth.api.AuthRepository
import app.signup.model.EmailExist
import login.AuthValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmailSignUpCheckViewModel @Inject constructor(
    val authRepository: AuthRepository
) : ViewModel() {

    val email = MutableLiveData<String>()

    val result = MutableLiveData<Result>()
    val results: LiveData<Result> = result

    /**
     * Recomputed on every e-mail change, and stays unset until the e-mail receives a value.
     */
    val state: LiveData<Boolean> = email.map { AuthValidator.emailPattern.matches(it) }

    /**
     * Consumed marks an outcome already handled. Close is treated by the fragment as "check in
     * progress".
     */
    sealed class Result {
        object Consumed : Result()
        object Close : Result()
        data class Success(val exist: EmailExist) : Result()
        data class Failure(val cause: Throwable) : Result() {
            /**
             * Prints as "Error" rather than "Failure" in logs.
             */
            override fun toString(): String = "Error(t=$cause)"
        }
    }
}
