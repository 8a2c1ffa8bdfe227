/*
 * Follows settings to the customer service menu as the verified test teacher and checks where each
 * menu row leads. startServer logs in, runs the app start once for the client's API address, and
 * drains the intents that start left behind. The test then opens SupportActivity from the intent
 * settings started, checks that the Korean-only row is absent, and taps every row in turn. Each
 * target is checked by class, by extra or by link, and only the help page is actually built to
 * inspect the address it loads.
 */
package com.tortario.qandateacher.support.presentation.support

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.help.SupportPage
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tortario.qandateacher.setting.presentation.SettingActivity
import com.tortario.qandateacher.support.help.HelpActivity
import com.tortario.qandateacher.support.presentation.feedback.FeedbackActivity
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
class SupportActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        // The splash loads the config (the API address of the running client); the rest of its start
        // is not needed here, and what it starts is dropped.
        runCatching { Host.startApp() }
        // Robolectric keeps a single started-activity list for the application, so the start's
        // leftovers are drained here, and the first read on the settings screen returns that
        // screen's own intent.
        generateSequence { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.count()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun settingsCustomerServiceOpensTheMenuWhoseRowsOpenTheirTargets() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        Host.settle()
        Host.tap(settings, "Customer service")
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(SupportActivity::class.java.name, intent.component?.className)
        val support = Robolectric.buildActivity(SupportActivity::class.java, intent).setup().get()
        Host.settle()
        // The operational policy row is for Korean teachers only.
        assertFalse("Operational policy" in Host.texts(support))

        // Taps a row and consumes the intent it started, so each later check looks only at the
        // intent of its own row.
        fun open(row: String): Intent {
            Host.tap(support, row)
            return shadowOf(support).nextStartedActivity
        }
        open("FAQ").let {
            assertEquals(HelpActivity::class.java.name, it.component?.className)
            // The help page is the config's zendesk_teacher_web_url, with the teacher's id in its query.
            val help = Robolectric.buildActivity(HelpActivity::class.java, it).setup().get()
            // single() fails if the help screen holds no WebView or more than one.
            val web = Host.views(help.window.decorView).filterIsInstance<WebView>().single()
            Host.until("the help page") { shadowOf(web).lastLoadedUrl != null }
            val url = Uri.parse(shadowOf(web).lastLoadedUrl)
            // Clearing the query leaves only the page address, which must be the stub server's
            // pages/help.
            assertEquals(server.baseUrl() + "pages/help", url.buildUpon().clearQuery().toString())
            assertEquals("101", url.getQueryParameter("tf_4413911403929"))
        }
        // These two rows are told apart by the SupportPage passed under support_page; the class of
        // their target is not checked.
        open("1:1 support").let { assertEquals(SupportPage.ONE_AND_ONE_SUPPORT, it.getSerializableExtra("support_page")) }
        open("My support history").let { assertEquals(SupportPage.SUPPORT_HISTORY, it.getSerializableExtra("support_page")) }
        open("Send feedback").let { assertEquals(FeedbackActivity::class.java.name, it.component?.className) }
        // The terms rows are checked only by a path fragment, so the host of the link is not
        // pinned down.
        open("Terms of Service").let { assertTrue(it.dataString, it.dataString!!.contains("/terms/use_term/")) }
        open("Privacy policy").let { assertTrue(it.dataString, it.dataString!!.contains("/terms/info_term/")) }
        open("Open source licenses").let { assertEquals(OssLicensesMenuActivity::class.java.name, it.component?.className) }
    }
}
