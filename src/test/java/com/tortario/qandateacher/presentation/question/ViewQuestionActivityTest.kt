/*
 * Checks the question screen reached by deep link against the stub server. openByDeepLink runs the
 * link through CustomDeepLinkHandler and builds ViewQuestionActivity from the intent the handler
 * started. scrapped reads the question's scrap flag straight from the server, so the toggle is
 * judged by server state. The remaining tests cover a question the server lacks, which must end
 * loading with an error toast, and an intent with no id, which must close the screen.
 */
package com.tortario.qandateacher.presentation.question

import android.content.Intent
import android.net.Uri
import android.view.View
import accounts.dto.AuthTokenStore
import com.tortario.qandateacher.R
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ViewQuestionActivityTest {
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

    /** Whether the server has the question scrapped, asked with the app's token. */
    private fun scrapped(): Boolean {
        // The refresh lambda throws, so a token refresh would fail the check instead of happening
        // silently.
        val token = AuthTokenStore(RuntimeEnvironment.getApplication()) { error("no refresh") }.getAccessToken()
        // The id is fixed at 5001, the question that the scrap test opens.
        val request = okhttp3.Request.Builder().url(server.baseUrl() + "api/v3/question/teacher/5001")
            .header("Authorization", "Bearer $token").build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { org.json.JSONObject(it.body!!.string()).getBoolean("is_scrapped") }
    }

    /** The question screen as the deep link nozzle://view-question/ID opens it. */
    private fun openByDeepLink(id: Int): ViewQuestionActivity {
        val link = Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("nozzle://view-question/$id"))).setup().get()
        Host.settle()
        val activity = Robolectric.buildActivity(ViewQuestionActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        Host.settle()
        return activity
    }

    @Test
    fun deepLinkShowsTheTranscriptAndScrapToggles() {
        val activity = openByDeepLink(5001)
        val texts = Host.texts(activity)
        // The transcript is stub data for question 5001; the full text list is the failure
        // message.
        assertTrue(texts.toString(), "Find two numbers that multiply to 6 and add to -5: (x-2)(x-3)." in texts)
        // icon_first is the scrap toggle. Two clicks must first set the server's is_scrapped and
        // then clear it.
        val scrap = activity.findViewById<View>(R.id.icon_first)!!
        scrap.performClick()
        Host.settle()
        assertTrue(scrapped())
        scrap.performClick()
        Host.settle()
        assertFalse(scrapped())
    }

    @Test
    fun aQuestionTheServerDoesNotHaveEndsTheLoadingWithAnError() {
        // 9999 is an id that the stub server does not hold.
        val activity = openByDeepLink(9999)
        // Even on failure the progress bar must be hidden and the generic error toast shown.
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownQuestionIdClosesTheScreen() {
        // An explicit intent with no question id; the screen must finish during setup.
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewQuestionActivity::class.java)
        val activity = Robolectric.buildActivity(ViewQuestionActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
