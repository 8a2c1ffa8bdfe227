/*
 * Drives the splash screen under Robolectric against a stub server that each test starts from the
 * shared data file, checking which login choices a logged-out start shows and which screen a start
 * opens. Each test builds SplashActivity with setup(), lets Host settle or wait on a condition,
 * and then reads the intent the activity started from its shadow. startServer must run before any
 * activity is built, because Host.pointAt aims the app at that server's base URL; stopServer
 * closes the server after each test. The Korean-locale test follows the chain from splash to
 * terms, teacher registration and verification, and routeOf logs in first so the splash takes the
 * logged-in path.
 */
package com.tortario.qandateacher.splash

import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.terms.RegisterTeacherActivity
import com.tortario.qandateacher.terms.TermsActivity
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The path is relative to the directory the tests run in, so the stubs folder must sit one
        // level above it.
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun loggedOutStartShowsTheLoginChoicesOfTheDefaultLocale() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.settle()
        val texts = Host.texts(activity)
        // The whole text list is passed as the failure message, so a failing run shows what the
        // screen did show.
        assertTrue(texts.toString(), "Continue with Google" in texts)
        assertTrue("Continue with Facebook" in texts)
        assertTrue("Continue with e-mail" in texts)
        // Under the default locale the Kakao choice is absent, while the ko-rKR test below waits
        // for it to appear.
        assertFalse("Continue with Kakao" in texts)
    }

    @Test
    fun emailButtonOpensTheEmailLogin() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.settle()
        Host.tap(activity, "Continue with e-mail")
        Host.settle()
        assertEquals(
            "com.tortario.login.presentation.email.EmailLoginActivity",
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }

    /**
     * peekNextStartedActivity looks at the intent without consuming it, so a wait can poll it and
     * a later read still finds it; nextStartedActivity removes it from the list.
     */
    private fun next(activity: android.app.Activity) = shadowOf(activity).peekNextStartedActivity()

    @Test
    @Config(qualifiers = "ko-rKR")
    fun kakaoLoginOfANewAccountGoesThroughTheTermsAndSignsUpIntoVerification() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("the login choices") { "Continue with Kakao" in Host.texts(activity) }
        Host.tap(activity, "Continue with Kakao")
        Host.until("the terms screen") { next(activity) != null }
        // The terms screen is built from the exact intent the splash started, so it receives
        // whatever extras the splash put on it.
        val terms = Robolectric.buildActivity(TermsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(TermsActivity::class.java.name, terms.intent.component?.className)
        Host.settle()
        Host.tap(terms, "Agree to all")
        Host.settle() // the button is enabled once the screen shows the agreement
        Host.tap(terms, "Agree and continue")
        Host.settle()
        val register = shadowOf(terms).nextStartedActivity
        assertEquals(RegisterTeacherActivity::class.java.name, register.component?.className)
        val registering = Robolectric.buildActivity(RegisterTeacherActivity::class.java, register).setup().get()
        Host.until("verification to open") { next(registering) != null }
        // Verification is reached here only after the registration screen has run, because a new
        // account signs up before it is verified.
        assertEquals(VerifyActivity::class.java.name, next(registering)?.component?.className)
    }

    /** A logged-in start: the splash routes on by the teacher's verify state. */
    private fun routeOf(email: String, password: String): String? {
        Host.login(server.baseUrl(), email, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("the next screen") { next(splash) != null }
        return next(splash)?.component?.className
    }

    @Test
    fun loggedInStartOfAVerifiedTeacherOpensMain() =
        assertEquals(MainActivity::class.java.name, routeOf("verified@teacher.example", "password101"))

    @Test
    fun loggedInStartOfAnUnverifiedTeacherOpensVerification() =
        assertEquals(VerifyActivity::class.java.name, routeOf("unverified@teacher.example", "password102"))
}
