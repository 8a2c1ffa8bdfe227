/*
 * Checks the notice screens against the stub server: the paged list reached from Settings, a
 * single notice opened from that list, and a hidden notice that only a deep link opens. Setup logs
 * in, starts the app while tolerating a failing start, and drains every activity that start
 * launched, so the test looks only at activities it starts itself. A notice body is checked
 * through the HTML handed to its WebView, not through a loaded URL.
 */
package com.tortario.qandateacher.presentation.notice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.setting.presentation.SettingActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NoticeActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        // The splash loads the config (the API address of the running client); the rest of its start
        // is not needed here, and what it starts is dropped.
        runCatching { Host.startApp() }
        // Each nextStartedActivity call removes one intent and count() keeps pulling until null,
        // which leaves the started-activity queue empty.
        generateSequence { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.count()
    }

    @After
    fun stopServer() = server.close()

    private fun webView(activity: Activity): WebView {
        // Takes the first WebView among all views under the decor view; first() throws if the
        // screen has none.
        return Host.views(activity.window.decorView).filterIsInstance<WebView>().first()
    }

    @Test
    fun settingsNoticesPageThroughTheListAndOpenANoticeAndAHiddenOne() {
        // Settings is built directly, without an intent.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        Host.settle()
        // Tapping Notices must start NoticeActivity, and that intent is reused to build the list
        // screen.
        Host.tap(settings, "Notices")
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(NoticeActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup().get()
        // Five notices at two a page: the list pages through all three pages, newest first.
        Host.until("all pages") { "Welcome to the teacher app" in Host.texts(list) }
        // Filtering to the three titles keeps their on-screen order, so the equality checks
        // newest-first order as well as presence.
        val titles = Host.texts(list).filter { it in listOf("December answer event", "Coin shop opens", "Welcome to the teacher app") }
        assertEquals(listOf("December answer event", "Coin shop opens", "Welcome to the teacher app"), titles)

        Host.tap(list, "Coin shop opens")
        // The notice screen is built from the intent that the tap on the list started.
        val view = Robolectric.buildActivity(ViewNoticeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Host.until("the notice") { "Coin shop opens" in Host.texts(view) }
        // The body arrives through loadDataWithBaseURL, so its data string is searched for the
        // expected sentence.
        assertTrue(shadowOf(webView(view)).lastLoadDataWithBaseURL.data.contains("Spend your coins in the shop"))

        // The hidden notice is opened only by its link, and what the handler starts is read from
        // the application shadow.
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("qandateacher://notice/hidden/winter-guide"))).setup()
        Host.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // All started intents are drained and the last one naming ViewHiddenNoticeActivity is
        // kept; last throws if none was started.
        val started = generateSequence { app.nextStartedActivity }.toList()
            .last { it.component?.className == ViewHiddenNoticeActivity::class.java.name }
        val hidden = Robolectric.buildActivity(ViewHiddenNoticeActivity::class.java, started).setup().get()
        Host.until("the hidden notice") { "Winter answering guide" in Host.texts(hidden) }
        assertTrue(shadowOf(webView(hidden)).lastLoadDataWithBaseURL.data.contains("Only teachers with this link"))
    }
}
