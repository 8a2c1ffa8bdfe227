/*
 * Holds the state of an email code verification screen as LiveData. A ten-minute countdown
 * publishes the time left, and that value is combined with a code-entry flag to decide whether the
 * verify button is enabled. sendCode throttles requests against a stored timestamp, then launches
 * a coroutine in viewModelScope that receives this view model and the email. verify launches a
 * coroutine in the same way with the email and code. Send and verify outcomes are exposed through
 * sealed result types, each with idle, error and success cases, and the timer is cancelled when
 * the view model is cleared.
 */
package com.tortario.login.presentation.email

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.api.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import login.email.ui.EmailVerificationSendCoroutine
import login.email.ui.EmailVerificationVerifyCoroutine

@HiltViewModel
internal class EmailVerificationViewModel @Inject constructor(
    val authRepository: AuthRepository,
) : ViewModel() {

    val mutableVerifyEnabled = MutableLiveData(false)
    val verifyEnabled: LiveData<Boolean> = mutableVerifyEnabled

    /**
     * Despite its name, this holds a point on the SystemClock.elapsedRealtime scale that sendCode
     * measures the five-second gap from. It starts at 0 and is never written in this class.
     */
    var remainingMillis: Long = 0L

    private val mutableLeftTimeMillis: MutableLiveData<Long> = MutableLiveData<Long>()
    val leftTimeMillis: LiveData<Long> = mutableLeftTimeMillis

    val codeEditCompleted = MutableLiveData<Boolean>()

    /**
     * Both LiveData sources become flows so they can be combined. Neither source starts with a
     * value, and combine waits for one value from each, so verifyButtonEnabled emits nothing until
     * the timer has ticked and codeEditCompleted has been set.
     */
    private val leftTimeFlow = mutableLeftTimeMillis.asFlow()
    private val codeEditFlow = codeEditCompleted.asFlow()

    // Enabled only while time is left and the code has been fully entered.
    val verifyButtonEnabled = leftTimeFlow
        .combine(codeEditFlow) { leftTimeMillis, codeEditCompleted ->
            leftTimeMillis > 0 && codeEditCompleted
        }
        .asLiveData()

    val mutableSendCodeResult = MutableLiveData<SendCodeResult>()
    val sendCodeResult: LiveData<SendCodeResult> = mutableSendCodeResult

    val mutableVerifyResult = MutableLiveData<VerifyResult>()
    val verifyResult: LiveData<VerifyResult> = mutableVerifyResult

    sealed class SendCodeResult {
        object SendCodeIdle : SendCodeResult()
        data class SendCodeError(val throwable: Throwable) : SendCodeResult()
        data class SendCodeSuccess(val isRetry: Boolean) : SendCodeResult()
    }

    sealed class VerifyResult {
        object VerifyIdle : VerifyResult()
        data class VerifyError(val throwable: Throwable) : VerifyResult()
        data class VerifySuccess(val code: String, val isValid: Boolean) : VerifyResult()
    }

    // Counts down ten minutes, ticking every second.
    val timer = object : CountDownTimer(600000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            mutableLeftTimeMillis.value = millisUntilFinished
        }

        override fun onFinish() {
            // Publishing 0 here makes the combined flag false, so verification is blocked once the
            // ten minutes run out.
            mutableLeftTimeMillis.value = 0L
        }
    }

    /**
     * Resending is only allowed once five seconds have passed since the last request; returns
     * whether a code was requested.
     */
    fun sendCode(email: String): Boolean {
        // For example, with remainingMillis at 10000 and elapsedRealtime at 14000, the gap is
        // 4000, which is at most 5000, so no request is made and false is returned. At 15001 the
        // gap is 5001 and the send goes ahead.
        if (SystemClock.elapsedRealtime() - remainingMillis <= 5000L) return false
        viewModelScope.launch { EmailVerificationSendCoroutine(this@EmailVerificationViewModel, email, true).run() }
        return true
    }

    fun verify(email: String, code: String) {
        viewModelScope.launch { EmailVerificationVerifyCoroutine(this@EmailVerificationViewModel, email, code).run() }
    }

    override fun onCleared() {
        // Cancelling stops further ticks from writing to LiveData after the view model is gone.
        timer.cancel()
        super.onCleared()
    }

}
