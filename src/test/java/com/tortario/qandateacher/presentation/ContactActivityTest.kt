/*
 * Checks the support chat screen: a message typed and sent appears in the conversation and is
 * still there when the screen is opened again. The activity is built directly for a logged-in
 * teacher. Each wait polls with Host.until, because sending and the echo depend on the stub server
 * answering.
 */
package com.tortario.qandateacher.presentation

import android.content.Intent
import android.widget.EditText
import com.tortario.qandateacher.R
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
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {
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

    /**
     * Builds and settles a fresh ContactActivity on each call, so the second launch has to load
     * its history rather than reuse views.
     */
    private fun launch() = Robolectric.buildActivity(ContactActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java)).setup().get().also { Host.settle() }

    @Test
    fun sentMessageShowsInTheSupportChatAndStaysInItsHistory() {
        val activity = launch()
        // The screen's texts are the failure message, so a missing title shows what was shown
        // instead.
        assertTrue(Host.texts(activity).toString(), "Contact us" in Host.texts(activity))
        val edit = activity.findViewById<EditText>(R.id.edit_message)!!
        edit.setText("My coins did not arrive.")
        // Early taps may not send, so the tap is repeated until the field clears, which is taken
        // as the message being accepted.
        Host.until("the socket") {
            activity.findViewById<android.view.View>(R.id.imgvSendMessage)!!.performClick()
            Host.settle()
            edit.text.isEmpty()
        }
        Host.until("the echo") { "My coins did not arrive." in Host.texts(activity) }
        activity.finish()
        val again = launch()
        // Seen on a new screen, the message must come from the history kept on the server.
        Host.until("the history") { "My coins did not arrive." in Host.texts(again) }
        // The first screen's field is still cleared after that screen was closed.
        assertEquals("", edit.text.toString())
    }
}
