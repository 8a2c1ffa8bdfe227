/*
 * Reads the email and code arguments back from a navigation Bundle. fromBundle first sets the
 * bundle's class loader to this class's loader, then requires both strings. If either is missing
 * or null, it throws IllegalArgumentException naming that argument; neither has a default.
 */
package login.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The e-mail and the verified code, as the verification screen passes them.
 */
data class EmailPasswordChangeFragmentArgs(
    val email: String,
    val code: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailPasswordChangeFragmentArgs {
            bundle.classLoader = EmailPasswordChangeFragmentArgs::class.java.classLoader
            val __email = requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing or null" }
            val __code = requireNotNull(bundle.getString("code")) { "Required argument \"code\" is missing or null" }
            return EmailPasswordChangeFragmentArgs(__email, __code)
        }
    }
}
