/*
 * Robolectric tests of the statistics screen against a stub server. Before each test the server
 * starts from the shared data file, the app is pointed at it, teacher 101 logs in and the app
 * starts, in that order, so screens load that teacher's data. The first test follows the real
 * navigation from a profile deep link to main, to statistics, to its help screen. Each screen is
 * built from the intent the one before it started.
 */
package com.tortario.qandateacher.profile.ui

import android.content.Intent
import android.net.Uri
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.presentation.main.MainActivity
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
class StatisticsActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun myInfoStatisticsShowTheAnswerCountsAndHelpOpens() {
        val link = Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("qandateacher://home?page=profile"))).setup().get()
        Host.settle()
        // The link handler does not show the main screen itself: its started intent is taken off
        // the shadow and launched, which is how these tests follow navigation.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        Host.settle()
        Host.tap(main, "See all", 0)
        Host.settle()
        val activity = Robolectric.buildActivity(StatisticsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Teacher 101 answered 4 questions on 4 days.
        Host.until("the statistics") { "4 answers" in Host.texts(activity) }
        assertTrue(Host.texts(activity).toString(), "Total" in Host.texts(activity))
        Host.tapIcon(activity, 1)
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(StatisticsHelpActivity::class.java.name, help.component?.className)
        val helpScreen = Robolectric.buildActivity(StatisticsHelpActivity::class.java, help).setup().get()
        assertTrue("About statistics" in Host.texts(helpScreen))
    }

    @Test
    fun withoutStatisticsTheScreenCloses() {
        // Built with no intent, so the screen gets no statistics; it must be finishing as soon as
        // setup returns.
        assertTrue(Robolectric.buildActivity(StatisticsActivity::class.java).setup().get().isFinishing)
    }
}
