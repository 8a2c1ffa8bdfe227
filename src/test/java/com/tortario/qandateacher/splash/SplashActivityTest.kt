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
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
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
        assertTrue(texts.toString(), "Continue with Google" in texts)
        assertTrue("Continue with Facebook" in texts)
        assertTrue("Continue with e-mail" in texts)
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
}
