/*
 * A closed set of SMS verification failures, each a singleton object, so cases compare by
 * identity.
 */
package app.injection

sealed class SmsVerificationException : Exception() {
    object InvalidCodeException : SmsVerificationException()
    object TimeoutException2 : SmsVerificationException()
    object NetworkException : SmsVerificationException()
    object UnknownException : SmsVerificationException()
}
