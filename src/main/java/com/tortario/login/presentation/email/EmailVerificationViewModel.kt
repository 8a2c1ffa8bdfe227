package com.tortario.login.presentation.email

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import auth.api.AuthRepository
import kotlinx.coroutines.flow.combine

internal class EmailVerificationViewModel(
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Starts false, so verification stays disabled until something sets this LiveData.
     */
    private val mutableVerifyEnabled = MutableLiveData(false)
    val verifyEnabled: LiveData<Boolean> = mutableVerifyEnabled

    var remainingMillis: Long = 0L
        private set

    private val mutableLeftTimeMillis: MutableLiveData<Long> = MutableLiveData<Long>()
    val leftTimeMillis: LiveData<Long> = mutableLeftTimeMillis

    val codeEditCompleted = MutableLiveData<Boolean>()

    /**
     * combine emits only after both flows have emitted once. Neither LiveData has an initial
     * value, so nothing is computed until the timer ticks and the code edit reports.
     */
    private val leftTimeFlow = mutableLeftTimeMillis.asFlow()
    private val codeEditFlow = codeEditCompleted.asFlow()

    // Enabled only while time is left and the code has been fully entered.
    private val verifyButtonEnabled = leftTimeFlow
        .combine(codeEditFlow) { leftTimeMillis, codeEditCompleted ->
            leftTimeMillis > 0 && codeEditCompleted
        }
        .asLiveData()

    private val mutableSendCodeResult = MutableLiveData<SendCodeResult>()
    val sendCodeResult: LiveData<SendCodeResult> = mutableSendCodeResult

    private val mutableVerifyResult = MutableLiveData<VerifyResult>()
    val verifyResult: LiveData<VerifyResult> = mutableVerifyResult

    sealed class SendCodeResult {
        object SendCodeIdle : SendCodeResult()
        data class Error(val t: Throwable) : SendCodeResult()
        data class Success(val isRetry: Boolean) : SendCodeResult()
    }

    sealed class VerifyResult {
        object VerifyIdle : VerifyResult()
        data class Error(val t: Throwable) : VerifyResult()
        data class Success(val code: String, val isValid: Boolean) : VerifyResult()
    }

    // Counts down ten minutes, ticking every second.
    private var timer = object : CountDownTimer(600000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole remaining milliseconds, stepping about 1000 per tick from just under 600000.
            mutableLeftTimeMillis.value = millisUntilFinished
        }

        // The last tick can still be above zero, so finishing publishes 0 explicitly to make the
        // "time left" check fail.
        override fun onFinish() {
            mutableLeftTimeMillis.value = 0L
        }
    }

}
