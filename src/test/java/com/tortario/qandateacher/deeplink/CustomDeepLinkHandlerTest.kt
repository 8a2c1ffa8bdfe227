/*
 * Opens a custom-scheme link in the deep-link handler under Robolectric against a stub server and
 * checks where it sends the user. Each test builds the handler with a VIEW intent, lets it settle,
 * requires it to finish and reads the next activity it started. That is the notification screen
 * when logged in, and the splash in a cleared task when not.
 */
package com.tortario.qandateacher.deeplink

import android.content.Intent
import android.net.Uri
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CustomDeepLinkHandlerTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Each test gets a fresh stub server loaded from the shared data file, and closing it
        // afterwards keeps the tests apart.
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    private fun open(link: String): Intent {
        val activity = Robolectric.buildActivity(CustomDeepLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        Host.settle()
        // Fails at once if the handler stays open, since it is expected to start another screen
        // and finish.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun loggedInLinkOpensItsScreen() {
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        val next = open("qandateacher://notification/")
        assertEquals("com.tortario.qandateacher.presentation.notification.NotificationActivity", next.component?.className)
    }

    @Test
    fun loggedOutLinkGoesBackToTheSplash() {
        val next = open("qandateacher://notification/")
        assertEquals("com.tortario.qandateacher.splash.SplashActivity", next.component?.className)
        // A cleared task means back cannot return to the screen the link asked for.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
