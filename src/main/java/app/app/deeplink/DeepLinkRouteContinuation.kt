/*
 * Routes an incoming deep link on the handler. With no stored access token, it restarts the app at
 * the splash screen in a cleared new task. Otherwise it strips a "kakaolink?" marker from the data
 * URI and dispatches through the link resolvers. Both paths finish the handler, and any throwable
 * falls back to the same splash restart.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.splash.SplashActivity
import logging.Logs
import timber.log.Timber

fun CustomDeepLinkHandler.routeDeepLink() {
    try {
        val myToken = authTokenStore.getAccessToken()

        // Null and empty tokens both count as signed out; the toast appears only when isKorean is
        // set.
        if (myToken.isNullOrEmpty()) {
            if (teacherPrefs.isKorean) {
                Toast.makeText(applicationContext, "로그인이 필요한 서비스 입니다.", Toast.LENGTH_LONG)
                    .show()
            }
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            if (intent.dataString!!.contains("kakaolink?")) {
                Timber.tag("DEEPLINK Change Url").d("KAKAO URI Change work")
                intent.data = Uri.parse(intent.dataString!!.replace("kakaolink?", ""))
            }

            linkResolvers.dispatchFrom(this)
            finish()
        }
    } catch (e: Throwable) {
        Logs.logThrowable(e)
        if (teacherPrefs.isKorean) {
            Toast.makeText(applicationContext, "로그인이 필요한 서비스 입니다.", Toast.LENGTH_LONG)
                .show()
        }
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
