/*
 * Tests the question queue against the stub server: a held question shows, a hidden one gives way
 * to the next, its images open full screen, and confirming Start opens the chat and closes the
 * queue. Actions that change the queue go through bottom sheets, which confirmSheet confirms by
 * tag. openQueue and launched are file-level, so QueueReportActivityTest in the same package
 * reuses them. launched consumes the next started intent, so calls must follow the order of
 * starts.
 */
package com.tortario.qandateacher.presentation.queue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.queue.QueueViewModel
import com.tortario.qandateacher.R
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.presentation.queue.compose.QueueActivity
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
class QueueActivityTest {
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

    /** Presses the confirm button of the bottom sheet shown under tag. */
    private fun confirmSheet(activity: QueueActivity, tag: String) {
        // The sheet is found by fragment tag; the cast fails if it is missing, and
        // bottomRightButton is its confirm button.
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.bottomRightButton)!!.performClick()
        Host.settle()
    }

    @Test
    fun queueShowsTheHeldQuestionHidesOneOpensItsImagesAndStartsSolving() {
        val queue = openQueue()
        Host.until("the held question") { "Algebra" in Host.texts(queue) }
        var texts = Host.texts(queue)
        // Algebra, 1/3 and 40 are texts of the first held question in the stub data.
        assertTrue(texts.toString(), "Algebra" in texts && "1/3" in texts && "40" in texts)

        // Hide only opens the HideBottom sheet. After the confirm, Physics replaces Algebra.
        Host.tap(queue, "Hide")
        Host.settle()
        confirmSheet(queue, "HideBottom")
        texts = Host.texts(queue)
        assertTrue(texts.toString(), "Physics" in texts && "Algebra" !in texts)

        // A tap on the second page opens the images full screen there; back returns that page.
        queue.viewModel.toastState.value = 1
        // The state is set to page 1 and Submit is sent, which must open QueueImageActivity at
        // that position.
        queue.viewModel.handleEvent(QueueViewModel.Event.Submit)
        Host.settle()
        val (imageIntent, images) = launched(queue, QueueImageActivity::class.java)
        // Position is zero-based: 1 is the second image, shown as 2/2.
        assertEquals(1, imageIntent.getIntExtra("position", -1))
        assertTrue(Host.texts(images).toString(), "2/2" in Host.texts(images))
        // Back returns RESULT_OK with the current position, which carries the page back to the
        // queue.
        images.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(images).resultCode)
        assertEquals(1, shadowOf(images).resultIntent.getIntExtra("position", -1))

        // Start opens SolveBottom, and confirming it starts ChatActivity with the room URL,
        // question id and subject, then finishes the queue.
        Host.tap(queue, "Start")
        Host.settle()
        confirmSheet(queue, "SolveBottom")
        val chat = shadowOf(queue).nextStartedActivity
        assertEquals("com.tortario.qandateacher.presentation.chat.ChatActivity", chat.component?.className)
        // room/9002, 6002 and Science are stub values for the question left after the hide.
        assertEquals(server.baseUrl() + "room/9002", chat.getStringExtra("chatRoomUrl"))
        assertTrue(chat.getBooleanExtra("startSolving", false))
        assertEquals(6002L, chat.getLongExtra("question_id", -1))
        assertEquals("Science", chat.getStringExtra("subject"))
        assertTrue(queue.isFinishing)
    }
}

/** The queue as the program opens it: through its deep link. */
internal fun openQueue(): QueueActivity {
    val link = Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("app://host.example/teacher"))).setup().get()
    Host.settle()
    val intent = shadowOf(link).nextStartedActivity
    assertEquals(QueueActivity::class.java.name, intent.component?.className)
    val queue = Robolectric.buildActivity(QueueActivity::class.java, intent).setup().get()
    Host.settle()
    return queue
}

/**
 * Consumes the next intent started from from, asserts that it targets type, and builds that
 * activity from it with one settle. Both are returned so callers can check extras and the screen.
 */
internal fun <T : Activity> launched(from: Activity, type: Class<T>): Pair<Intent, T> {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return intent to Robolectric.buildActivity(type, intent).setup().get().also { Host.settle() }
}
