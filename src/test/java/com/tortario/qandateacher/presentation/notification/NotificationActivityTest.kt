/*
 * Exercises the notification list against the stub server. Tests read results both from the screen
 * and from the server directly through unread, which asks with the token the app stored at login.
 * One test opens a tapped item's link and then deletes a single selected item in edit mode. The
 * other marks everything read and then deletes everything, confirming each action in a dialog.
 * Edit mode is entered through toolbar icon 1, and the waits use Host.until so that slow loads and
 * animations are tolerated.
 */
package com.tortario.qandateacher.presentation.notification

import android.content.Intent
import accounts.dto.AuthTokenStore
import host.Host
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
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

    /** The server's own answer to "any unread notification?", asked with the app's token. */
    private fun unread(): Boolean {
        // The refresh lambda throws, so if the store needs a new token the check fails with "no
        // refresh" instead of refreshing.
        val token = AuthTokenStore(RuntimeEnvironment.getApplication()) { error("no refresh") }.getAccessToken()
        // The stub server is queried with a separate OkHttp client, so the answer reflects the
        // server's state, not the screen's.
        val request = okhttp3.Request.Builder().url(server.baseUrl() + "api/v3/notification/unread_check")
            .header("Authorization", "Bearer $token").build()
        // The body is parsed as JSON and unread_check is read as a boolean; use closes the
        // response either way.
        return okhttp3.OkHttpClient().newCall(request).execute().use { org.json.JSONObject(it.body!!.string()).getBoolean("unread_check") }
    }

    /**
     * Built without extras, then settled once before being returned.
     */
    private fun launch() = Robolectric.buildActivity(NotificationActivity::class.java).setup().get().also { Host.settle() }

    @Test
    fun listsNotificationsAndOpensTheLinkOfATappedOne() {
        val activity = launch()
        Host.until("the list") { "Student Jiwoo sent you 30 coins." in Host.texts(activity) }
        // The second item appears only after the list loads its next page, so this wait proves
        // that paging works.
        Host.until("the second page") { "Welcome to the teacher app." in Host.texts(activity) }
        Host.tap(activity, "Student Jiwoo sent you 30 coins.")
        Host.settle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The tapped notification's link is started as a plain ACTION_VIEW intent carrying that
        // URI.
        assertEquals("qandateacher://_garnet/9001/", next.dataString)

        // Once read, the tapped one is no longer selected: deleting another in edit mode keeps it.
        Host.tapIcon(activity, 1)
        Host.settle()
        // In edit mode a tap selects the row instead of opening it, and Delete then removes only
        // the selected rows.
        Host.tap(activity, "Welcome to the teacher app.")
        Host.tap(activity, "Delete")
        Host.until("the selected one deleted") { "Welcome to the teacher app." !in Host.texts(activity) }
        assertTrue(Host.texts(activity).toString(), "Student Jiwoo sent you 30 coins." in Host.texts(activity))
        // Edit mode's animation ends before the test does; one left running stops the next test's frames.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun editReadsAllThenDeletesAll() {
        val activity = launch()
        Host.until("the list") { "Student Jiwoo sent you 30 coins." in Host.texts(activity) }
        // Icon 1 enters edit mode, which shows Mark all read and Delete.
        Host.tapIcon(activity, 1)
        Host.settle()
        Host.tap(activity, "Mark all read")
        Host.settle()
        // Mark all read asks for confirmation, and nothing changes on the server until OK is
        // tapped.
        Host.tapDialog("OK")
        // Waits until the server itself reports no unread notification.
        Host.until("all read on the server") { !unread() }
        Host.until("the read-all toast") { ShadowToast.getTextOfLatestToast() == "All notifications marked as read." }
        // A finished action leaves edit mode: edit again and tick "select all" to delete all.
        Host.until("edit mode left") { "Delete" !in Host.texts(activity) }
        Host.tapIcon(activity, 1)
        Host.settle()
        Host.tapIcon(activity, 2)
        Host.settle()
        Host.tap(activity, "Delete")
        Host.settle()
        Host.tapDialog("OK")
        // The empty-state text stands in place of the list once nothing is left.
        Host.until("the empty list") { "No notifications" in Host.texts(activity) }
        Host.until("the delete-all toast") { ShadowToast.getTextOfLatestToast() == "All notifications deleted." }
    }
}
