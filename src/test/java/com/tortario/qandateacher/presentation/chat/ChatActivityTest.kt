/*
 * Drives the answer chat for queued question 6001 against a stub server and checks the server's
 * record through its HTTP API. Each test logs the app in, then takes its own access token with
 * tokenOf, so pastQuestion and the queue endpoint can be read alongside the app. The file-level
 * helpers open the chat, send a message by tapping until the field clears, and submit the answer
 * through its confirm dialog. The picture, report and timer tests share these helpers. One case
 * answers and then keeps chatting; the other gives up and expects 6001 back in the queue.
 */
package com.tortario.qandateacher.presentation.chat

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.dialog.BasicDialog
import host.Host
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
// A phone-sized screen (as the start uses): on Robolectric's small default one the list, scrolled to
// its last message, pushes the question's text out of view.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatActivityTest {
    private lateinit var server: StubServer
    /**
     * Empty until setup logs in; the helpers send it as the bearer token.
     */
    private var token = ""

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        // Taken after the app's own login, so both sessions exist side by side.
        token = tokenOf(server)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Short forms of the top-level helpers with this test's server and token bound in.
     */
    private fun call(request: Request.Builder) = call(token, request)

    private fun openChat() = openChat(server)

    private fun pastQuestion() = pastQuestion(server, token)

    @Test
    fun anAnswerIsWrittenSubmittedAndThenTheChatGoesOn() {
        val activity = openChat()
        val answer = "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3."
        // Before submitting, a sent message becomes part of the answer being written.
        activity.send(answer)
        assertTrue(answer in Host.texts(activity))

        activity.submit(server, token)
        // The first reply of the teacher answer must hold exactly the sent text.
        assertEquals(answer, pastQuestion()!!.getJSONObject("teacher_answer").getJSONArray("replies").getJSONObject(0).getString("content"))

        // After the answer the room is a plain chat: what the teacher sends is kept in the room.
        Host.until("the chat input") { "Submit" !in Host.texts(activity) }
        activity.send("Ask me if a step is unclear.")
        // Polls until some room message has this text; messages without a text field read as
        // empty.
        Host.until("the server to keep the message") {
            val messages = pastQuestion()!!.getJSONArray("messages")
            (0 until messages.length()).any { messages.getJSONObject(it).optString("text") == "Ask me if a step is unclear." }
        }
    }

    @Test
    fun givingUpPutsTheQuestionBackInTheQueue() {
        val activity = openChat()
        // Back asks for confirmation, and the latest dialog must be a BasicDialog whose positive
        // button is pressed.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as BasicDialog).positiveButton.performClick()
        Host.settle()
        assertTrue(activity.isFinishing)
        val fetched = call(Request.Builder().url(server.baseUrl() + "api/v3/question/queue/fetch").post(ByteArray(0).toRequestBody()))
        // The queue fetch after giving up returns 6001 again, while after a report ChatReportTest
        // expects 6002 instead.
        assertEquals(6001, fetched!!.getJSONObject("question").getInt("id"))
    }
}

/** Teacher 101's access token, to look at the server's state through its API. */
internal fun tokenOf(server: StubServer): String {
    // Logs in with an empty token, so this one request carries a bare Bearer header.
    val body = JSONObject().put("email", "verified@teacher.example").put("password", "password101").toString()
    return call("", Request.Builder().url(server.baseUrl() + "account-service/auth/native/login/email")
        .post(body.toRequestBody("application/json".toMediaType())))!!.getString("accessToken")
}

/**
 * Any non-success status gives null instead of throwing; a successful body must be a single JSON
 * object.
 */
internal fun call(token: String, request: Request.Builder): JSONObject? =
    OkHttpClient().newCall(request.header("Authorization", "Bearer $token").build()).execute()
        .use { if (it.isSuccessful) JSONObject(it.body!!.string()) else null }

/**
 * Null when the request fails, which lets pollers keep waiting instead of crashing.
 */
internal fun pastQuestion(server: StubServer, token: String) = call(token, Request.Builder().url(server.baseUrl() + "api/v3/question/teacher/6001/"))

/** The queue's start-solving intent for queued question 6001 (room 9001). */
internal fun openChat(server: StubServer): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
        .putExtra("chatRoomUrl", server.baseUrl() + "room/9001").putExtra("startSolving", true)
        .putExtra("isCaptureBlocked", false).putExtra("subject", "Math").putExtra("question_id", 6001L)
).setup().get().also { activity ->
    Host.until("the question and the answer editor") { "Solve for x." in Host.texts(activity) && "Submit" in Host.texts(activity) }
}

internal fun ChatActivity.send(text: String) {
    binding.layoutChatKeyboard.messageEdit.setText(text)
    // The send button takes one tap a second: tap until the field is cleared (sent).
    Host.until("the send") {
        binding.layoutChatKeyboard.sendImage.performClick()
        Host.settle()
        // The cleared field is the sign that the send went out.
        binding.layoutChatKeyboard.messageEdit.text.isEmpty()
    }
}

/** Submits the answer written so far and waits until the server has it. */
internal fun ChatActivity.submit(server: StubServer, token: String) {
    // Submit is found by its label and confirmed through the latest dialog's positive button.
    Host.tap(this, "Submit")
    (ShadowDialog.getLatestDialog() as BasicDialog).positiveButton.performClick()
    // Polls until state_code reads A; a failed request gives null, which keeps the wait going.
    Host.until("the answer on the server") { pastQuestion(server, token)?.optString("state_code") == "A" }
}
