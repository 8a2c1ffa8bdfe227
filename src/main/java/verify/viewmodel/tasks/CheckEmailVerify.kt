/*
 * Checks the given value against the stored email through the auth repository: a true result marks
 * the email verified, while false or an error sends CertFailed.
 */
package verify.viewmodel.tasks

import timber.log.Timber
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel

suspend fun VerifyStep3ViewModel.checkEmailVerify(email: String) {
    runCatching {
        authRepository.verifyPassword(this.email.value ?: "", email)
    }.onSuccess {
        if (it) {
            verifyState.value = SelectedType.EmailVerified
            validateInputs()
        } else {
            events.value = NavigationEvent.CertFailed
        }
    }.onFailure {
        Timber.e(it)
        events.value = NavigationEvent.CertFailed
    }
    // Loading is cleared on every outcome, though this function never sets it.
    loading.value = false
}
