/*
 * Starts Firebase phone-number verification: marks the view model as loading, applies any stored
 * language to its auth service, then builds options with a 120-second timeout, the activity and
 * the view model's callbacks and submits them.
 */
package app.injection

import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.tortario.login.presentation.sms.LoginSmsViewModel
import java.util.concurrent.TimeUnit

fun sendPhoneCode(viewModel: LoginSmsViewModel, phone: String, activity: FragmentActivity) {
    viewModel.mutableLoading.value = true
    val key = viewModel.localStore.language
    if (key != null) {
        val service = viewModel.firebaseAuth
        service.setLanguageCode(key)
    }
    val instance = FirebaseAuth.getInstance()
    val callbacks = viewModel.callbacks
    val resendingToken = viewModel.resendToken
    val builder = PhoneAuthOptions.newBuilder(instance)
        .setPhoneNumber(phone)
        .setTimeout(120L, TimeUnit.SECONDS)
        .setActivity(activity)
        .setCallbacks(callbacks)
    // A stored resend token is attached only when present, so a first request goes out without
    // one.
    if (resendingToken != null) {
        builder.setForceResendingToken(resendingToken)
    }
    PhoneAuthProvider.verifyPhoneNumber(builder.build())
}
