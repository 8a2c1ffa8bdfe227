/*
 * Credential checks: an email regex from Android's patterns and a password rule.
 */
package login

import android.util.Patterns

object AuthValidator {
    val emailPattern = Patterns.EMAIL_ADDRESS.toRegex()

    fun isValidPassword(password: String): Boolean {
        // Example: "abc123" passes, while "123456" fails for lacking a non-digit.
        return password.length >= 6 &&
                password.any { it.isDigit() } &&
                password.any { !it.isDigit() }
    }
}
