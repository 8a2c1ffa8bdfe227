/*
 * Drives Firebase phone-number sign-in for the SMS login screen and publishes its progress as
 * LiveData. In the callbacks object, a sent code stores the verification id and resend token and
 * starts a two-minute resend countdown. An instant credential signs in directly, and a failure
 * maps the exception to an error state. verifyCode builds a credential from the stored
 * verification id, so it relies on onCodeSent having run first. Both sign-in paths end in
 * onSignInComplete, which records the user id and sets either Verified or an error.
 */
package com.tortario.login.presentation.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.CountDownTimer
import app.injection.SmsVerificationException
import app.injection.VerificationState
import app.prefs.TeacherPrefs
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class LoginSmsViewModel @Inject constructor(
    var localStore: TeacherPrefs,
) : ViewModel() {

    var uid: String? = null
    /**
     * Set only in onCodeSent. Until then it is null, so verifyCode fails at the non-null
     * assertion.
     */
    private var verificationId: String? = null
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    val firebaseAuth by lazy(FirebaseAuthFactory)

    object FirebaseAuthFactory : () -> FirebaseAuth {
        override fun invoke(): FirebaseAuth {
            return FirebaseAuth.getInstance()
        }
    }

    val mutableState = MutableLiveData<VerificationState>(VerificationState.Idle)
    val state: LiveData<VerificationState> = mutableState

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    var canResend = true

    /**
     * Fed once per second by ResendTimer with the milliseconds left before resending.
     */
    val mutableRemainingMillis = MutableLiveData<Long>()

    fun verifyCode(code: String) {
        try {
            // If no code has been sent yet, the assertion throws here, and the catch below reports
            // UnknownException instead of crashing.
            val credential = PhoneAuthProvider.getCredential(verificationId!!, code)
            val task = firebaseAuth.signInWithCredential(credential)
            task.addOnCompleteListener { onSignInComplete(it) }
            // The failure listener only logs the error. The completion listener also fires on
            // failure, and it is what sets the error state.
            task.addOnFailureListener { Timber.e(it) }
        } catch (t: Exception) {
            Timber.e(t)
            mutableState.value = VerificationState.Error(SmsVerificationException.UnknownException)
        }
    }

    var callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // A credential delivered directly by Firebase skips verifyCode and its stored id, but it
        // shares the same completion handling.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            val task = firebaseAuth.signInWithCredential(credential)
            task.addOnCompleteListener { onSignInComplete(it) }
            task.addOnFailureListener { Timber.e(it) }
        }

        override fun onVerificationFailed(e: FirebaseException) {
            // Loading is cleared for every failure. Exception types not matched below are reported
            // as UnknownException.
            mutableLoading.value = false
            when (e) {
                is FirebaseAuthInvalidCredentialsException -> {
                    mutableState.value = VerificationState.Error(SmsVerificationException.InvalidCodeException)
                }
                is FirebaseNetworkException -> {
                    mutableState.value = VerificationState.Error(SmsVerificationException.NetworkException)
                }
                else -> {
                    mutableState.value = VerificationState.Error(SmsVerificationException.UnknownException)
                }
            }
        }

        // The token and id are saved before the state changes, so a verifyCode triggered by
        // observing CodeSent already finds the id.
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            resendToken = token
            this@LoginSmsViewModel.verificationId = verificationId
            mutableLoading.value = false
            mutableState.value = VerificationState.CodeSent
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
            // When the two minutes run out, the state moves from CodeSent to Loading.
            model.mutableState.value = VerificationState.Loading
        }

    }

    /**
     * The timer receives this view model during construction and writes its LiveData directly. It
     * is started only from onCodeSent.
     */
    var resendTimer = ResendTimer(this)

    override fun onCleared() {
        resendTimer.cancel()
        super.onCleared()
    }

    /**
     * A successful sign-in with a user id verifies; anything else is reported as a timeout error.
     * Loading ends either way.
     */
    private fun onSignInComplete(task: Task<AuthResult>) {
        try {
            // Reading result on a failed task throws. The catch below then turns it into the same
            // TimeoutException2 error as an unsuccessful or uid-less result.
            val uid = task.result?.user?.uid
            if (task.isSuccessful && !uid.isNullOrEmpty()) {
                this.uid = uid
                mutableState.value = VerificationState.Verified
            } else {
                mutableState.value = VerificationState.Error(SmsVerificationException.TimeoutException2)
            }
        } catch (e: Exception) {
            mutableState.value = VerificationState.Error(SmsVerificationException.TimeoutException2)
            Timber.e(e)
        }
        // Placed after the try and catch so loading ends on success, on a handled failure and on
        // an exception alike.
        mutableLoading.value = false
    }

}
