package com.tortario.qandateacher.verify.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.notification.NotificationUnreadCheck
import app.model3.SimpleVerify
import app.qanda.api.NotificationRepository
import app.school.SchoolQueryApi

/**
 * Screen state for verification confirmation: the verify result and unread-notification check,
 * each published as LiveData.
 */
class VerifyConfirmViewModel(private val simpleVerifyRepository: SchoolQueryApi, private val notificationRepository: NotificationRepository) : ViewModel() {
    val verifyState = MutableLiveData<SimpleVerify>()
    val notificationState = MutableLiveData<NotificationUnreadCheck>()

}
