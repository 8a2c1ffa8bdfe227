/*
 * Tests account withdrawal from end to end. A "Leave" entry opens a dialog of reasons; picking one
 * and confirming deletes the account on the stub server and restarts the process. The final login
 * against the same server must fail, which shows the server removed teacher 101 and the app did
 * not merely drop its session.
 */
package com.tortario.qandateacher.setting.presentation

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
class UserWithDrawActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.createProviders()
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun withdrawWithAReasonDeletesTheAccountAndRestarts() {
        val activity = Robolectric.buildActivity(UserWithDrawActivity::class.java).setup().get()
        Host.settle()
        Host.tap(activity, "Leave", 1)
        Host.settle()
        assertTrue(Host.dialogTexts().toString(), "Too few questions to answer." in Host.dialogTexts())
        Host.tapDialog("Too few questions to answer.")
        Host.tapDialog("Delete account")
        Host.until("the withdrawal") { activity.isFinishing }
        assertEquals("com.jakewharton.processphoenix.ProcessPhoenix",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        // The server no longer knows the teacher.
        val login = runCatching { Host.login(server.baseUrl(), "verified@teacher.example", "password101") }
        assertTrue(login.isFailure)
    }
}
