/*
 * Checks that a qnaWeb deep link opens QnaWebActivity on the URL carried in its link parameter.
 * Setup logs in, starts the app while tolerating a failing start, and drains what that start
 * launched. The test then runs the link through CustomDeepLinkHandler, builds QnaWebActivity from
 * the last intent that names it, and compares the WebView's last loaded URL with the link.
 */
package com.tortario.qandateacher.presentation.qna

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [host.LoadingWebView::class]) // the page loads, as on a device
class QnaWebActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        // The splash loads the config (the API address of the running client); the rest of its start
        // is not needed here, and what it starts is dropped.
        runCatching { Host.startApp() }
        // Emptying the started-activity queue keeps the app's own start-up intents out of the
        // lookup in the test.
        generateSequence { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.count()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun deepLinkOpensTheQnaPageAtItsLink() {
        val link = "https://qna.example/teacher/page"
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("app://page.example/qnaWeb?link=" + Uri.encode(link)))).setup()
        Host.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = generateSequence { app.nextStartedActivity }.toList()
            .last { it.component?.className == QnaWebActivity::class.java.name }
        val activity = Robolectric.buildActivity(QnaWebActivity::class.java, intent).setup().get()
        // The WebView may not exist right after setup, so the test waits until some view under the
        // decor view is one.
        Host.until("the page") { Host.views(activity.window.decorView).any { it is WebView } }
        val webView = Host.views(activity.window.decorView).filterIsInstance<WebView>().first()
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
    }
}
