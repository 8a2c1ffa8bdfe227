/*
 * Recovers the single required email argument from a navigation Bundle; fromBundle throws
 * IllegalArgumentException naming the key when it is absent or null.
 */
package login.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSignUpPasswordSettingFragmentArgs(
    val email: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSignUpPasswordSettingFragmentArgs {
            bundle.classLoader = EmailSignUpPasswordSettingFragmentArgs::class.java.classLoader
            val __email = requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing or null" }
            return EmailSignUpPasswordSettingFragmentArgs(__email)
        }
    }
}
