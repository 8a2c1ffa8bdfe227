/*
 * Exercises the chat toolbar's report button for question 6001 in both states of the room. While
 * solving, a reason is chosen and confirmed, and the room closes; the next queue fetch must then
 * give 6002, so the question left the queue. After an answer is submitted, reporting the student
 * goes through a yes-or-no dialog, a list of reasons and a confirmation, ending in a toast.
 * Dialogs are driven by their texts through Host.tapDialog and Host.dialogTexts.
 */
package com.tortario.qandateacher.presentation.chat

import host.Host
import java.nio.file.Paths
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The chat's report button: while solving it reports the question, once answered the student (helpers in ChatActivityTest.kt). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatReportTest {
    private lateinit var server: StubServer
    private var token = ""

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        token = tokenOf(server)
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun reportingTheQuestionWhileSolvingTakesItOutOfTheQueue() {
        val activity = openChat(server)
        activity.binding.toolbarReport.performClick()
        Host.settle()
        // While solving, the first dialog offers the reasons for reporting the question.
        Host.tapDialog("The picture is hard to read")
        Host.settle()
        // The confirmation repeats the chosen reason inside its question.
        assertTrue(Host.dialogTexts().toString(), "Do you want to report The picture is hard to read?" in Host.dialogTexts())
        Host.tapDialog("OK")
        Host.until("the room to close") { activity.isFinishing }
        val next = call(token, Request.Builder().url(server.baseUrl() + "api/v3/question/queue/fetch").post(ByteArray(0).toRequestBody()))
        // The fetch gives 6002 rather than 6001: unlike giving up, a report keeps the question
        // from coming back.
        assertEquals(6002, next!!.getJSONObject("question").getInt("id"))
    }

    @Test
    fun reportingTheStudentAfterTheAnswerIsSentWithItsReason() {
        val activity = openChat(server)
        // An answer is written and submitted first, so the report is about the student rather than
        // the question.
        activity.send("x = 2 or x = 3, from (x - 2)(x - 3) = 0.")
        activity.submit(server, token)
        Host.until("the chat input") { "Submit" !in Host.texts(activity) }
        activity.binding.toolbarReport.performClick()
        Host.settle()
        assertTrue(Host.dialogTexts().toString(), "Report this student for an inappropriate question?" in Host.dialogTexts())
        Host.tapDialog("OK")
        // The reasons do not show at once, hence the wait.
        Host.until("the reasons") { "Offensive language" in Host.dialogTexts() }
        Host.tapDialog("Offensive language")
        Host.settle()
        assertTrue(Host.dialogTexts().toString(), "Do you want to report Offensive language?" in Host.dialogTexts())
        Host.tapDialog("OK")
        // The toast is the only sign checked that the report reached the server.
        Host.until("the server's answer") { ShadowToast.getTextOfLatestToast() == "The report was sent." }
    }
}
