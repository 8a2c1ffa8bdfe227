package com.tortario.qandateacher.presentation.queue

import android.app.Activity
import android.content.Intent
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

/** Reporting a held question (its own class, so it runs in a fresh app; the queue helpers are in QueueActivityTest.kt). */
@RunWith(RobolectricTestRunner::class)
class QueueReportActivityTest {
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
    fun reportWithAReasonTakesTheQuestionOutOfTheQueue() {
        val queue = openQueue()
        Host.tap(queue, "Report")
        Host.settle()
        val (intent, report) = launched(queue, QueueReportActivity::class.java)
        assertEquals(6001L, intent.getLongExtra("questionId", -1))
        Host.tap(report, "Not a question")
        Host.tap(report, "I confirm this report is true")
        Host.tap(report, "Report")
        Host.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        assertTrue(report.isFinishing)

        // Back on the queue, the next question is fetched: the reported one is no longer queued.
        shadowOf(queue).receiveResult(intent, Activity.RESULT_OK, null)
        Host.settle()
        val texts = Host.texts(queue)
        assertTrue(texts.toString(), "Physics" in texts && "Algebra" !in texts)

        // Reported again, it is no longer queued: the server refuses, and that screen stays open.
        val again = Robolectric.buildActivity(QueueReportActivity::class.java, intent).setup().get()
        Host.settle()
        Host.tap(again, "Not a question")
        Host.tap(again, "I confirm this report is true")
        Host.tap(again, "Report")
        Host.settle()
        assertFalse(again.isFinishing)
    }
}
