package com.tortario.login.presentation.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.CountDownTimer
import app.injection.SmsVerificationException
import app.injection.TaskCompletionHandler
import app.injection.VerificationState
import app.prefs.TeacherPrefs
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import listener.FailureListener
import logging.Logger

class LoginSmsViewModel(
    private var localStore: TeacherPrefs,
) : ViewModel() {

    private var phoneNumber: String? = null
    private var verificationId: String? = null
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * FirebaseAuth is fetched on first use, not at construction.
     */
    private val firebaseAuth by lazy(FirebaseAuthFactory)

    object FirebaseAuthFactory : () -> FirebaseAuth {
        override fun invoke(): FirebaseAuth {
            return FirebaseAuth.getInstance()
        }
    }

    private val mutableState = MutableLiveData<VerificationState>(VerificationState.Idle)
    val state: LiveData<VerificationState> = mutableState

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private var canResend = true

    private val mutableRemainingMillis = MutableLiveData<Long>()

    fun verifyCode(code: String) {
        try {
            // Throws if onCodeSent has not stored a verification id yet. The catch below reports
            // this as UnknownException.
            val credential = PhoneAuthProvider.getCredential(verificationId!!, code)
            val task = firebaseAuth.signInWithCredential(credential)
            task.addOnCompleteListener(TaskCompletionHandler(0, this))
            task.addOnFailureListener(FailureListener(9, this))
        } catch (t: Exception) {
            Logger.e(t)
            mutableState.value = VerificationState.Error(SmsVerificationException.UnknownException)
        }
    }

    private var callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Runs when verification completes without the user typing a code, and attaches the same
        // handlers as verifyCode.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            val task = firebaseAuth.signInWithCredential(credential)
            task.addOnCompleteListener(TaskCompletionHandler(0, this@LoginSmsViewModel))
            task.addOnFailureListener(FailureListener(9, this@LoginSmsViewModel))
        }

        override fun onVerificationFailed(e: FirebaseException) {
            // Loading is cleared for every failure. Exception types not matched below leave state
            // unchanged.
            mutableLoading.value = false
            when (e) {
                is yb.e -> {
                    mutableState.value = VerificationState.Error(SmsVerificationException.InvalidCodeException)
                }
                is sb.i_2 -> {
                    mutableState.value = VerificationState.Error(SmsVerificationException.NetworkException)
                }
            }
        }

        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            // The token is kept for resending, and verifyCode needs the id to build a credential.
            resendToken = token
            this@LoginSmsViewModel.verificationId = verificationId
            mutableLoading.value = false
            mutableState.value = VerificationState.CodeSent
            // Starts the two-minute resend countdown once the code is out.
            resendTimer.start()
        }
    }

    // Counts down two minutes, ticking every second.
    class ResendTimer(
        private val model: LoginSmsViewModel
    ) : CountDownTimer(120000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            model.mutableRemainingMillis.value = millisUntilFinished
        }

        override fun onFinish() {
            model.mutableState.value = VerificationState.Loading
        }

    }

    /**
     * Declared after callbacks. This works because onCodeSent reads it only when invoked, after
     * construction finishes.
     */
    private var resendTimer = ResendTimer(this)

}
