/*
 * Navigation arguments for the email login screen, holding one optional flag.
 */
package login.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailLoginFragmentArgs(
    val isChangedPassword: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailLoginFragmentArgs {
            bundle.classLoader = EmailLoginFragmentArgs::class.java.classLoader
            // A bundle without is_changed_password yields false, the same as the constructor
            // default.
            return EmailLoginFragmentArgs(
                if (bundle.containsKey("is_changed_password")) bundle.getBoolean("is_changed_password") else false
            )
        }
    }
}
