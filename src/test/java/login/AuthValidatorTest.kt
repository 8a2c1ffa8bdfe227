/*
 * Checks AuthValidator's password rule and its e-mail pattern with inputs on each side of the
 * rule.
 */
package login

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthValidatorTest {

    @Test
    fun passwordNeedsSixCharactersWithADigitAndANonDigit() {
        assertTrue(AuthValidator.isValidPassword("abc123"))
        // Six digits fail, because a non-digit is required as well.
        assertFalse(AuthValidator.isValidPassword("123456"))
        assertFalse(AuthValidator.isValidPassword("abcdef"))
        // "ab1" has both a digit and letters, so it fails on its length of three alone.
        assertFalse(AuthValidator.isValidPassword("ab1"))
    }

    @Test
    fun emailPatternRefusesAnAddressWithoutDomain() {
        assertTrue(AuthValidator.emailPattern.matches("teacher@school.example"))
        // An address that stops right after the @ must be refused.
        assertFalse(AuthValidator.emailPattern.matches("teacher@"))
    }
}
