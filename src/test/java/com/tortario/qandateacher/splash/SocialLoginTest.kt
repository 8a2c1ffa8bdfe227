/*
 * Tests each social login from the logged-out splash. Google with the verified teacher opens main,
 * Naver with a new account opens the terms, LINE and Zalo with new accounts go to verification,
 * and a failed Facebook login shows a toast and stays. Naver, LINE and Zalo run under Korean,
 * Japanese and Vietnamese qualifiers. openLogin and nextScreen are shared with FacebookLoginTest.
 */
package com.tortario.qandateacher.splash

import android.app.Activity
import android.content.Intent
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.terms.TermsActivity
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import host.GoogleSignInScreen
import host.Host
import host.PlayServicesTokens
import host.SdkLoginScreen
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Starts the logged-out splash, taps the login button and returns the splash with the provider's login intent. */
internal fun openLogin(button: String): Pair<Activity, Intent> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    Host.until("the login choices") { button in Host.texts(splash) }
    Host.tap(splash, button)
    // Peeking leaves the intent queued, so nextStartedActivity on the next line still returns it.
    Host.until("the provider's login") { shadowOf(splash).peekNextStartedActivity() != null }
    return splash to shadowOf(splash).nextStartedActivity
}

/** The screen the splash opens next. */
internal fun nextScreen(splash: Activity): String? {
    // Peeks rather than takes, so the wait does not consume the intent returned below.
    Host.until("the next screen") { shadowOf(splash).peekNextStartedActivity() != null }
    return shadowOf(splash).nextStartedActivity.component?.className
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleSignInScreen::class, PlayServicesTokens::class])
class SocialLoginTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.createProviders()
        SdkLoginScreen.install()
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun googleLoginOfTheVerifiedTeachersAccountOpensMain() {
        val (splash, login) = openLogin("Continue with Google")
        Host.answer(splash, login)
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    fun naverLoginOfANewAccountOpensTheTerms() {
        val (splash, login) = openLogin("Continue with Naver")
        Host.answer(splash, login)
        assertEquals(TermsActivity::class.java.name, nextScreen(splash))
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    fun lineLoginOfANewAccountSignsUpIntoVerification() {
        val (splash, login) = openLogin("Continue with LINE")
        Host.answer(splash, login)
        assertEquals(VerifyActivity::class.java.name, nextScreen(splash))
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    fun zaloLoginOfANewAccountSignsUpIntoVerification() {
        val (splash, login) = openLogin("Continue with Zalo")
        Host.answer(splash, login)
        assertEquals(VerifyActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun failedFacebookLoginShowsTheMessageAndStays() {
        val (splash, login) = openLogin("Continue with Facebook")
        // The SDK's own request is read back from the login intent, so the error result is built
        // for the request the splash sent.
        val request = login.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        val failed = LoginClient.Result.createErrorResult(request, "Login failed", null)
        // The error reaches the splash as its activity result, under the result key the SDK's
        // login fragment uses.
        shadowOf(splash).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", failed))
        Host.settle()
        assertEquals("This account cannot log in.", ShadowToast.getTextOfLatestToast())
        // No next screen is queued; with the check below it shows the splash stays open for
        // another try.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)
    }
}
