// Google Play services, a device service that this host lacks, as Robolectric shadows: the sign-in
// client's sign-out and the token service. The start registers them, and so do the tests that need them.
package host

import android.accounts.Account
import android.content.Context
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The client's sign-out waits for the service for ever here, so it completes at once, as the service
 * answers once it has signed out.
 */
@Implements(GoogleSignInClient::class)
class PlayServicesSignOut {
    @Implementation
    fun signOut(): Task<Void> = Tasks.forResult(null)
}

/**
 * The token service: it issues a token for the device's Google account ([DeviceAccounts]) in the stand-in
 * form "google-token-<Google id>-<nonce>".
 */
@Implements(GoogleAuthUtil::class)
class PlayServicesTokens {
    companion object {
        @JvmStatic @Implementation
        fun getToken(context: Context, account: Account, scope: String): String {
            check(account.name == DeviceAccounts.google) { "no account ${account.name} on this device" }
            return "google-token-${DeviceAccounts.googleId}-${System.nanoTime()}"
        }
    }
}
