/*
 * A closed set of verification states; only Error carries data, the failure behind it.
 */
package app.injection

sealed class VerificationState {
    object Idle : VerificationState()
    object CodeSent : VerificationState()
    object Verified : VerificationState()
    object Loading : VerificationState()
    data class Error(val e: SmsVerificationException) : VerificationState()
}
