/*
 * Loads the withdraw message text and the current teacher in parallel on IO when the view model is
 * created, then publishes both together in userInfo.
 */
package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.api.AuthRepository
import app.model2.Teacher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model2.UserRepository
import app.qanda.api.RemoteStringSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logs.logThrowable

@HiltViewModel
class UserWithdrawViewModel @Inject constructor(
    private val meRepository: UserRepository,
    val authRepository: AuthRepository,
    private val constantRepository: RemoteStringSource
) : ViewModel() {
    /**
     * Holds the message first and the teacher second; observers get nothing until both loads
     * succeed.
     */
    val userInfo = MutableLiveData<Pair<String, Teacher>>()

    init {
        viewModelScope.launch {
            runCatching {
                listOf(
                    async(Dispatchers.IO) {
                        constantRepository.loadString("student_withdraw_message")
                    },
                    async(Dispatchers.IO) {
                        meRepository.getMe()
                    }
                ).awaitAll()
            }.onSuccess {
                // awaitAll keeps list order, so index 0 is the string and index 1 the teacher;
                // reordering the async calls would break these casts.
                userInfo.value = Pair(it[0] as String, it[1] as Teacher)
            }.onFailure {
                // If a load throws, the error is only logged and userInfo is not set.
                logThrowable(it)
            }
        }
    }
}
