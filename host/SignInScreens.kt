// Plain stand-ins for the sign-in services' screens, which this host lacks (no Google Play services, no
// Facebook, LINE, Naver or Zalo app or browser): Robolectric shadows of Google's sign-in screen
// (SignInHubActivity) and Facebook's login screen (FacebookActivity), and the login screen of the LINE,
// Naver and Zalo stand-in SDKs (SdkLoginScreen). Whatever the screen did, it closes answering with the
// device's account ([DeviceAccounts], or the stand-in SDK's own), as a user who picks that account; the
// server decides who it is.
package host

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.linecorp.linesdk.auth.LineLoginApi
import com.navercorp.nid.NaverIdLoginSDK
import com.ralravel.zalo.zalosdk.oauth.ZaloSDK
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/** The accounts on the device, settings of the host. */
object DeviceAccounts {
    /** The Google account (e-mail) and its Google id: by default teacher 101's in stubs/server/data.json. */
    var google = "verified.teacher@gmail.example"
    var googleId = "101"

    /** The Facebook account's id: by default one that stubs/server/data.json doesn't know, so it signs up. */
    var facebookId = "fb7"
}

/** Google's sign-in screen: answers with the device's Google account. */
@Implements(SignInHubActivity::class)
class GoogleSignInScreen : ShadowActivity() {
    @Implementation
    override fun finish() {
        val account = GoogleSignInAccount.fromAccount(android.accounts.Account(DeviceAccounts.google, "com.google"))
        super.setResult(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        super.finish()
    }
}

/**
 * Facebook's login screen: answers the login request it was started with by a token of the device's
 * Facebook account, in the stand-in form "facebook-token-<account>-<nonce>".
 */
@Implements(FacebookActivity::class)
class FacebookLoginScreen : ShadowActivity() {
    @Implementation
    override fun finish() {
        val request = realActivity.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("facebook-token-${DeviceAccounts.facebookId}-${System.nanoTime()}", request.applicationId,
            DeviceAccounts.facebookId, request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        super.setResult(Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        super.finish()
    }
}

/**
 * The login screen of the LINE, Naver and Zalo stand-in SDKs (stubs/sdk), which sign in their own stand-in
 * account before they open it: as their screen, it answers their login intent with that same intent,
 * which carries the token (LINE's, Zalo's code), and RESULT_OK.
 */
class SdkLoginScreen : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /** Lets it answer the SDKs' login intents (the start and the tests that need it call this). */
        fun install() = Host.answerIntents(SdkLoginScreen::class.java,
            IntentFilter(LineLoginApi.ACTION_LOGIN).apply { addAction(NaverIdLoginSDK.ACTION_LOGIN); addAction(ZaloSDK.ACTION_LOGIN) })
    }
}
