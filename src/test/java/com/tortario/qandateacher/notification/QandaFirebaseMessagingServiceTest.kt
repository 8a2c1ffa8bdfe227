/*
 * Feeds pushes and a new token into the messaging service in Robolectric, against a stub server
 * with a teacher logged in. Pushes go through Host.push as data maps whose param field holds the
 * notification as JSON, and posted notifications are read back from the shadow
 * NotificationManager. Opening one replays its content intent through the deep-link handler. The
 * server's own notification list, fetched over HTTP with a separate login, shows whether the
 * notification was marked read. Another case turns a notification type off through the repository
 * and expects nothing posted, and a third checks that a new token reaches the server.
 */
package com.tortario.qandateacher.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.presentation.garnet.ReadGarnetActivity
import dagger.hilt.android.EntryPointAccessors
import host.Host
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class QandaFirebaseMessagingServiceTest {
    private lateinit var server: StubServer
    /**
     * Getters rather than stored values, so each read sees the current application and the current
     * list of notifications.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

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
     * Every value is a string: the flag is the text True and the param is JSON text.
     */
    private fun deliver(action: String, param: JSONObject) =
        Host.push(mapOf("param" to param.toString(), "action" to action, "is_notifiable" to "True"))

    private fun waitFor(done: () -> Boolean) {
        // Runs up to 30 rounds of idling the main looper and sleeping 100 ms, about three seconds,
        // and returns early once done holds. It never fails by itself, so callers assert
        // afterwards.
        repeat(30) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(100) }
    }

    /** Whether the server has the teacher's notification marked read, asked as the app asks it. */
    private fun readOnServer(id: Int): Boolean {
        // Logs in over HTTP as the test teacher to get a token of its own, apart from the app's
        // session.
        val login = JSONObject().put("email", "verified@teacher.example").put("password", "password101").toString()
        val http = OkHttpClient()
        val token = http.newCall(Request.Builder().url(server.baseUrl() + "account-service/auth/native/login/email")
            .post(login.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("accessToken") }
        // Picks the one notification with this id and fails if there are none or several. It
        // counts as read when read_at is present and not null.
        return http.newCall(Request.Builder().url(server.baseUrl() + "api/v3/notification/")
            .header("Authorization", "Bearer $token").build()).execute().use { JSONArray(it.body!!.string()) }
            .let { list -> (0 until list.length()).map(list::getJSONObject).single { it.getInt("id") == id } }.isNull("read_at").not()
    }

    @Test
    fun aPushIsPostedAndOpeningItFollowsItsLinkAndMarksItRead() {
        // Action 1301 carries a link to gift 9001. Id 3 is what the content intent must carry and
        // what must turn read.
        deliver("1301", JSONObject().put("id", 3).put("title", "Gift arrived").put("content", "Student Jiwoo sent you 30 coins.")
            .put("link", "qandateacher://_garnet/9001/").put("created_at", "2026-12-14T08:15:00Z"))
        waitFor { notifications.isNotEmpty() }
        val posted = notifications.single()
        assertEquals("Qanda_Channel", posted.channelId)
        assertEquals("Gift arrived", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Student Jiwoo sent you 30 coins.", posted.extras.getString(Notification.EXTRA_TEXT))

        // The pending intent's saved intent is what a tap on the notification would send.
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(3, open.getIntExtra("notification_id", -1))
        // Resolving through the package manager shows that the link itself is claimed by the
        // deep-link handler, not merely set as a component.
        val handler = open.resolveActivity(app.packageManager)
        assertEquals(CustomDeepLinkHandler::class.java.name, handler.className)
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java, open.setComponent(handler)).setup()
        Host.settle()
        // Drains every activity the app started, since the gift screen need not be the first
        // start.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ReadGarnetActivity::class.java.name })
        // The read mark reaches the server asynchronously, so it is polled before the final
        // assertion.
        waitFor { readOnServer(3) }
        assertTrue(readOnServer(3))
    }

    @Test
    fun aTypeTurnedOffInTheSettingsIsNotShown() {
        // The setting is switched off through the Hilt entry point's repository, here with
        // setNotiContact set to false before the push arrives.
        EntryPointAccessors.fromApplication(app, BaseActivity.AppEntryPoint::class.java).getNotificationRepository().setNotiContact(false)
        deliver("1101", JSONObject().put("id", 4).put("title", "Chat").put("content", "A new message").put("created_at", "2026-12-05T07:00:00Z"))
        // A condition that never holds makes waitFor run its full three seconds, so a late
        // notification has time to appear before the emptiness check.
        waitFor { false }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        // The service is only created, not started, and onNewToken is called on it directly.
        Robolectric.buildService(QandaFirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        // Tokens are looked up for teacher 101, the account logged in during setup.
        waitFor { server.fcmTokens(101).isNotEmpty() }
        assertEquals(listOf("token-1"), server.fcmTokens(101).values.toList())
    }
}
