/*
 * Loads the verify result and the unread-notification flag through two injected repositories and
 * stores each in its own state flow for the screen to collect. The two fetches are independent
 * suspend calls. A failure is passed to Logs.logThrowable and leaves the previous value in place.
 */
package com.tortario.qandateacher.verify.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.notification.NotificationUnreadCheck
import app.model3.SimpleVerify
import app.qanda.api.NotificationRepository
import app.school.SchoolQueryApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logs

/**
 * Screen state for verification confirmation: the verify result and unread-notification check,
 * each published as a StateFlow.
 */
@HiltViewModel
class VerifyConfirmViewModel @Inject constructor(private val simpleVerifyRepository: SchoolQueryApi, private val notificationRepository: NotificationRepository) : ViewModel() {
    val verifyState = MutableStateFlow<SimpleVerify?>(null)
    val notificationState = MutableStateFlow(NotificationUnreadCheck(false))

    suspend fun fetchVerifyState() {
        runCatching { simpleVerifyRepository.fetchSchoolOptions() }
            .onSuccess { verifyState.value = it }
            .onFailure(Logs::logThrowable)
    }

    /**
     * A null result is skipped, so the flag keeps its last value, which starts as false.
     */
    suspend fun fetchNotificationState() {
        runCatching { notificationRepository.getNotificationUnreadCheck() }
            .onSuccess { it?.let { notificationState.value = it } }
            .onFailure(Logs::logThrowable)
    }
}
