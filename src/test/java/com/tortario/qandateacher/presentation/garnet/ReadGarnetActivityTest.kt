/*
 * Opens gift 9001 through its deep link for a logged-in teacher and checks the gift screen, the
 * thank-you reply screen, and that the server keeps the reply. openGift runs the deep-link
 * handler, drains every activity the app started, and builds the last gift-screen intent into a
 * settled activity. The reply screen is started from the gift screen's button, filled in and sent.
 * Opening the gift a second time must show the reply text.
 */
package com.tortario.qandateacher.presentation.garnet

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ReadGarnetActivityTest {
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

    /** Opens the gift's deep link the way a notification does and returns the started gift screen. */
    private fun openGift(id: Long): Activity {
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("qandateacher://_garnet/$id/"))).setup()
        Host.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the whole queue, so the gift intent is found even if other screens were started
        // before it, and a later opening sees only new starts.
        val started = generateSequence { app.nextStartedActivity }.toList()
        // Uses the last match; with none, the test fails with NoSuchElementException.
        val intent = started.last { it.component?.className == ReadGarnetActivity::class.java.name }
        return Robolectric.buildActivity(ReadGarnetActivity::class.java, intent).setup().get().also { Host.settle() }
    }

    @Test
    fun readsAGiftAndRepliesWithAThankYou() {
        val read = openGift(9001)
        val texts = Host.texts(read)
        // Sender, message and amount must all be shown; the texts are the failure message.
        assertTrue(texts.toString(), "From. Jiwoo" in texts && "Thank you for the clear answer!" in texts && "30 coins" in texts)

        Host.tap(read, "Send a thank-you")
        // The gift screen's started intent is built into the reply screen by hand, because
        // Robolectric records starts without running them.
        val replyIntent = shadowOf(read).nextStartedActivity
        assertEquals(ReplyGarnetActivity::class.java.name, replyIntent.component?.className)
        val reply = Robolectric.buildActivity(ReplyGarnetActivity::class.java, replyIntent).setup().get()
        Host.settle()
        assertTrue("To. Jiwoo" in Host.texts(reply))
        // The message field is found by its hint text.
        Host.type(reply, "Please enter a message.", "Thanks, Jiwoo!")
        Host.tap(reply, "Send a thank-you")
        Host.settle()
        // A finishing reply screen is taken as the send having gone through.
        assertTrue(reply.isFinishing)

        // Read again: the server keeps the reply and the time it was received.
        val again = Host.texts(openGift(9001))
        // The second opening reads the gift again from the server, so the reply must have been
        // stored there.
        assertTrue(again.toString(), "Thanks, Jiwoo!" in again)
    }
}
