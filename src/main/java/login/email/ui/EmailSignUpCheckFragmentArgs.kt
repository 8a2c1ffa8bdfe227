/*
 * Navigation arguments for the sign-up check screen, read from a Bundle in which both keys are
 * required.
 */
package login.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSignUpCheckFragmentArgs(
    val title: String,
    val isSignUp: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSignUpCheckFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = EmailSignUpCheckFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A present key holding null is rejected like a missing one, both with
                // IllegalArgumentException.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __isSignUp : Boolean
            if (bundle.containsKey("is_sign_up")) {
                // is_sign_up has no default, so an absent key throws instead of falling back to
                // false.
                __isSignUp = bundle.getBoolean("is_sign_up")
            } else {
                throw IllegalArgumentException("Required argument \"is_sign_up\" is missing and does not have an android:defaultValue")
            }
            return EmailSignUpCheckFragmentArgs(__title, __isSignUp)
        }
    }
}
