/*
 * Checks the stored email's format, then looks up whether an account already exists for it. For a
 * new address it moves the state to EmailSent, emits a resend message and revalidates inputs, with
 * the loading flag around the lookup.
 */
package verify.viewmodel.tasks

import android.util.Patterns
import com.tortario.qandateacher.R
import timber.log.Timber
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel

suspend fun VerifyStep3ViewModel.requestEmailVerify() {
    // A null email returns before loading or any event is touched.
    val email = email.value ?: return
    // 이메일 형식 확인
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        events.value = NavigationEvent.EmailError(R.string.error_check_email_form)
        return
    }
    // Set only after the format check, so a malformed address never shows loading.
    loading.value = true

    runCatching {
        authRepository.getUserInfo(email)
    }.onSuccess {
        // An existing account stops here with a message; the state is not changed and validateInputs is
        // not called.
        if (it?.exist == true) {
            events.value = NavigationEvent.EmailError(R.string.step3_email_already)
        } else {
            authRepository.isRegistered(email)
            runCatching {
                verifyState.value = SelectedType.EmailSent
                messages.emit(R.string.step3_email_resend_msg)
                validateInputs()
            }.onFailure { Timber.e(it) }
        }
    }.onFailure { Timber.e(it) }
    loading.value = false
}
