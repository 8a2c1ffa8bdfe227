/*
 * Drives the main screen end to end under Robolectric against a stub server. Each test starts the
 * server from the shared data file, points the app at it, logs in the fixed teacher and starts the
 * app, then opens MainActivity through CustomDeepLinkHandler as a link would. The Home tab is
 * checked by posting JSON messages into the WebView's QandaWebView bridge and reading the toast,
 * dialog or started activity that each one produces. The My info tab is checked by tapping its
 * visible texts and icons. The popup test opens the screen twice to show that the hide choice
 * lasts into the next launch.
 */
package com.tortario.qandateacher.presentation.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.mainscreen.WebViewBridge
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [host.LoadingWebView::class]) // the Home page and the popup load, as on a device
class MainActivityTest {
    /**
     * Each test gets its own server, started from the same data file in startServer and closed in
     * stopServer.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The path is relative to the working directory, so the tests must run from a directory
        // whose parent holds stubs/server/data.json.
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        // Pointing at the server and logging in both come before startApp, so the app starts
        // already aimed at this server with a stored login.
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
    }

    @After
    fun stopServer() = server.close()

    /** Opens the main screen the way a link does: through the deep-link handler. */
    private fun open(link: String): MainActivity {
        // The handler is set up with an ACTION_VIEW intent carrying the link; it only forwards,
        // and the screen it starts is built separately below.
        val handler = Robolectric.buildActivity(CustomDeepLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        Host.settle()
        // The forwarded intent is read from the handler's own shadow, and it must name
        // MainActivity or the assert fails.
        val intent = shadowOf(handler).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // MainActivity is built from that same intent so the link's data reaches it; settle runs
        // twice before the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Host.settle(); Host.settle() }
    }

    /**
     * Gives the class name of the next activity started from this one, or null if none was
     * started. Each call consumes one started intent, so checks must follow the order of the
     * starts.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Depth-first search. A WebView returns itself, a ViewGroup searches its children in order and
     * the first hit wins, and any other view gives null.
     */
    private fun webView(root: View): WebView? =
        root as? WebView ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun homeTabShowsTheTeacherPageAndItsMessagesAct() {
        val activity = open("qandateacher://home")
        // Searching from the decor view finds the WebView however deeply the layout nests it; !!
        // fails the test if there is none.
        val web = webView(activity.window.decorView)!!
        // The Home tab must load the teacher page from the stub server itself, not from any other
        // host.
        assertEquals(server.baseUrl() + "qna/teacher", shadowOf(web).lastLoadedUrl)
        // The object registered under QandaWebView is fetched and called directly with the same
        // JSON the page would post.
        val bridge = shadowOf(web).getJavascriptInterface("QandaWebView") as WebViewBridge
        // Every message is followed by settle, so its effect is visible to the assertion that
        // comes after it.
        fun send(json: String) { bridge.postMessage(json); Host.settle() }

        // A message is a JSON object with a name and a parameters object; the name selects the
        // action.
        send("""{"name":"toast","parameters":{"text":"Saved"}}""")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        send("""{"name":"imageViewer","parameters":{"currentIndex":0,"images":[{"src":"https://cdn.example/q.png","name":"Question"}]}}""")
        assertEquals("com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity", next(activity))
        // openDeeplink starts whatever the URL maps to, so the intent's data string is checked,
        // not a class name.
        send("""{"name":"openDeeplink","parameters":{"url":"qandateacher://notification/"}}""")
        assertEquals("qandateacher://notification/", shadowOf(activity).nextStartedActivity.dataString)
        // parameters may be null for messages that take no arguments.
        send("""{"name":"openZendeskView","parameters":null}""")
        assertEquals("com.tortario.qandateacher.support.help.HelpActivity", next(activity))
        send("""{"name":"openOnBoardingView","parameters":{"from":"home"}}""")
        assertEquals("com.tortario.qandateacher.presentation.tutorial.TutorialActivity", next(activity))
        send("""{"name":"openCamera","parameters":{"mode":"camera","storageName":"qna","entryPoint":"home","sessionStorageKey":"qnaImage"}}""")
        assertEquals("com.tortario.qandateacher.camera.presentation.CameraActivity", next(activity))
        // Nothing is asserted for the event log; only an exception from handling it would fail the
        // test.
        send("""{"name":"firebaseEventLog","parameters":{"eventLogName":"home_view","eventLogParameters":{}}}""")
        send("""{"name":"closeApp","parameters":null}""")
        // closeApp does not finish the screen by itself. It shows a dialog, and only tapping Exit
        // finishes the activity. The dialog texts serve as the failure message.
        assertTrue(Host.dialogTexts().toString(), "Exit" in Host.dialogTexts())
        Host.tapDialog("Exit")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myInfoTabShowsTheTeacherAndItsButtonsOpenTheirScreens() {
        // The page=profile query opens the My info tab instead of Home.
        val activity = open("qandateacher://home?page=profile")
        val texts = Host.texts(activity)
        // MinjiKim and the statistics heading come from the stub data for the logged-in teacher.
        assertTrue(texts.toString(), "MinjiKim" in texts && "My statistics" in texts)
        Host.tap(activity, "Edit profile")
        Host.settle()
        assertEquals("com.tortario.qandateacher.profile.ui.ProfileActivity", next(activity))
        // The screen has two "See all" buttons; index 0 opens statistics and index 1 opens
        // reviews.
        Host.tap(activity, "See all", 0)
        Host.settle()
        val statistics = shadowOf(activity).nextStartedActivity
        assertEquals("com.tortario.qandateacher.profile.ui.StatisticsActivity", statistics.component?.className)
        Host.tap(activity, "See all", 1)
        Host.settle()
        val reviews = shadowOf(activity).nextStartedActivity
        assertEquals("com.tortario.qandateacher.profile.ui.review.ReviewActivity", reviews.component?.className)
        // 101 is the logged-in teacher's id in the stub data, and -1 would mean the extra is
        // missing.
        assertEquals(101L, reviews.getLongExtra("teacherId", -1))
        Host.tap(activity, Host.texts(activity).first { it.startsWith("Favourite students") }) // the button adds the count
        Host.settle()
        assertEquals("com.tortario.qandateacher.profile.ui.favorite.FavoriteStudentActivity", next(activity))
        // Icons are picked by position, so reordering the toolbar icons changes which screen index
        // 0 opens.
        Host.tapIcon(activity, 0)
        Host.settle()
        assertEquals("com.tortario.qandateacher.setting.presentation.SettingActivity", next(activity))
    }

    @Test
    fun popupNoticeHiddenTodayIsNotShownAgain() {
        // The first open must show the popup notice as a dialog.
        open("qandateacher://home")
        val popup = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(popup != null && popup.isShowing)
        // btn_hide is clicked and settled before the second open, so the choice is stored by the
        // time the screen is opened again.
        popup!!.findViewById<View>(com.tortario.qandateacher.R.id.btn_hide)!!.performClick()
        Host.settle()
        // Reset clears the recorded latest dialog, so the check below cannot see the first popup.
        org.robolectric.shadows.ShadowDialog.reset()
        open("qandateacher://home")
        // Passes whether no dialog was shown at all or one exists but is not showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
