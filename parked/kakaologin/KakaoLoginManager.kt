/*
 * Keeps one lazily built KakaoLoginManager that starts a Kakao login from the splash screen. It
 * hands a fresh state value both to the login call and to a SplashLoginCallback, which relays the
 * outcome to the activity's callback.
 */
package kakaologin

import com.kakao.sdk.user.UserApi
import com.tortario.qandateacher.splash.SplashActivity
import fu.v_2
import app.auth.e
import app.auth.j_2
import se.b_2

class KakaoLoginManager {

    val api = (b_2.a_5.value as v_2).b(UserApi::class.java) as UserApi

    init {
        // Touches the shared token manager provider instance
        j_2.c.value
    }

    fun startKakaoLogin(activity: SplashActivity, callback: SplashActivity.KakaoLoginCallback) {
        // The same state string goes to SplashLoginCallback, so the later step uses the value this
        // login began with.
        val state = e.b_2.a()

        // Kakao login; 13612 is the default-argument bit mask
        e.a(
            e.f.value as e,
            activity,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            state,
            SplashLoginCallback(state, callback),
            13612
        )
    }

    companion object {
        /**
         * lazy defaults to synchronized mode, so concurrent first reads still build only one
         * manager.
         */
        val instance by lazy(KakaoLoginManagerFactory)
    }

    object KakaoLoginManagerFactory : () -> KakaoLoginManager {
        override fun invoke(): KakaoLoginManager {
            return KakaoLoginManager()
        }

    }

}
