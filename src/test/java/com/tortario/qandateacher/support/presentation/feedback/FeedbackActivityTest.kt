/*
 * Checks the feedback form's refusals and its sending against the stub server, signed in as the
 * verified test teacher. startServer logs in, runs the app start once so the client has its API
 * address, and then drains every intent that start left, so later reads see only what the feedback
 * screen starts. The test walks the form through each refusal, which is shown as a toast, until
 * the message is sent and appears in the list of the teacher's own feedback.
 */
package com.tortario.qandateacher.support.presentation.feedback

import android.app.Dialog
import android.view.View
import android.widget.TextView
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        // The splash loads the config (the API address of the running client); the rest of its start
        // is not needed here, and what it starts is dropped.
        runCatching { Host.startApp() }
        // generateSequence keeps taking the next started intent until it gets null, and count()
        // forces the whole drain; the count itself is not used.
        generateSequence { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.count()
    }

    @After
    fun stopServer() = server.close()

    private fun tapInDialog(dialog: Dialog, text: String) {
        // Finds the dialog's TextView whose text matches exactly, then climbs its parents to the
        // first clickable one, because a row rather than its label may take the click. first
        // throws if nothing matches.
        val view = Host.views(dialog.window!!.decorView).first { (it as? TextView)?.text?.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    @Test
    fun emptyFeedbackIsRefusedAndSentFeedbackAppearsInMine() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        Host.settle()
        // The screen opens with a dialog, which is dismissed so that the taps that follow reach
        // the form.
        ShadowDialog.getLatestDialog().dismiss()
        Host.tap(activity, "I agree that my feedback and pictures are sent to the service")

        Host.tap(activity, "Send")
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast())
        Host.tap(activity, "Please select a category")
        Host.until("the categories") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Host.settle()
        tapInDialog(ShadowDialog.getLatestDialog(), "Suggestion")
        Host.tap(activity, "Send")
        // Choosing a category clears the first refusal, so an empty text now gives the second one.
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast())

        Host.type(activity, "Write your feedback", "Show the timer in the queue")
        Host.tap(activity, "Send")
        Host.until("the feedback sent") { ShadowToast.getTextOfLatestToast() == "Your feedback has been sent" }
        // The form is cleared, so the text now shows only in the list of mine.
        Host.until("the feedback in mine") { "Show the timer in the queue" in Host.texts(activity) }
        // Page 1 of the view pager is the list of the teacher's own feedback, and the screen is
        // expected to have moved there after sending.
        assertEquals(1, activity.viewBinding.viewpager.currentItem)
    }
}
