package startup

import app.model2.SocialProvider
import com.ralravel.zalo.zalosdk.oauth.ZaloOpenAPICallback
import com.tortario.qandateacher.splash.SplashActivity
import org.json.JSONObject
import timber.log.Timber

/**
 * Receives Zalo's answer to the code exchange: the access token goes to the social login, an error
 * only to the log.
 */
class ZaloTokenCallback(private val activity: SplashActivity) : ZaloOpenAPICallback {
    override fun onResult(data: JSONObject) {
        val accessToken = data.optString("access_token")
        if (accessToken.isNotEmpty()) {
            activity.viewModel.loginSocial(SocialProvider.ZALO, accessToken)
        } else {
            Timber.e("Zalo token error ${data.optString("message")}")
        }
    }
}
