/*
 * Rebuilds the title, email and is_sign_up flag from a navigation Bundle. The two strings are
 * checked for null. The Boolean is checked for the presence of its key instead, because getBoolean
 * returns false for a missing key and would hide the error. A missing value throws
 * IllegalArgumentException naming the argument.
 */
package login.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailVerificationFragmentArgs(
    val title: String,
    val email: String,
    val isSignUp: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationFragmentArgs {
            bundle.classLoader = EmailVerificationFragmentArgs::class.java.classLoader
            // All three arguments are required, as in the other e-mail screens' arguments.
            val __title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing or null" }
            val __email = requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing or null" }
            require(bundle.containsKey("is_sign_up")) { "Required argument \"is_sign_up\" is missing and does not have an android:defaultValue" }
            return EmailVerificationFragmentArgs(__title, __email, bundle.getBoolean("is_sign_up"))
        }
    }
}
