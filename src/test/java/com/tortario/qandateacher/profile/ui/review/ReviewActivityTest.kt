/*
 * Checks the received-reviews screen of teacher 101 against the stub server. It also checks that
 * tapping a review starts the question viewer with that review's question id. Setup runs in the
 * usual order: start the server, point the app at it, log in, then start the app.
 */
package com.tortario.qandateacher.profile.ui.review

import android.content.Intent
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
class ReviewActivityTest {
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
    fun receivedReviewsAreListedAndOneOpensItsQuestion() {
        // The teacher id goes in as a Long extra under "teacherId".
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewActivity::class.java).putExtra("teacherId", 101L)
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        Host.until("the reviews") { Host.texts(activity).containsAll(listOf("So clear, thanks!", "Now I get it.")) }
        Host.tap(activity, "So clear, thanks!")
        Host.settle()
        val next = shadowOf(activity).nextStartedActivity
        // The viewer is matched by its class name string. The extra must carry 5001, the question
        // the tapped review belongs to in the stub data; -1 is returned only when the extra is
        // absent.
        assertEquals("com.tortario.qandateacher.presentation.question.ViewQuestionActivity", next.component?.className)
        assertEquals(5001L, next.getLongExtra("question_id", -1))
    }
}
