/*
 * Checks that logging in with Facebook as an account the server does not know signs up and leads
 * to verification. It reuses openLogin and nextScreen from SocialLoginTest, and
 * FacebookLoginScreen shadows the provider's login screen. Setup creates the providers and points
 * the app at the server but logs nobody in, so the splash starts logged out.
 */
package com.tortario.qandateacher.splash

import com.tortario.qandateacher.verify.presentation.VerifyActivity
import host.FacebookLoginScreen
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Apart from SocialLoginTest: the Facebook SDK keeps the logged-in token in its process-wide state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FacebookLoginScreen::class])
class FacebookLoginTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.createProviders()
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun facebookLoginOfANewAccountSignsUpIntoVerification() {
        val (splash, login) = openLogin("Continue with Facebook")
        Host.answer(splash, login)
        assertEquals(VerifyActivity::class.java.name, nextScreen(splash))
    }
}
