/*
 * Tests the settings screen against the stub server. A vibration choice and the notification
 * switch must survive a fresh launch. Logging out must clear the stored access token and restart
 * the process, and choosing a language must store the new locale and restart. Setup also creates
 * the login providers before pointing the app at the server and logging in as teacher 101. Each
 * test opens its own screen through launch(), which settles once after setup so loaded values are
 * shown.
 */
package com.tortario.qandateacher.setting.presentation

import accounts.dto.AuthTokenStore
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var server: StubServer
    /**
     * The Robolectric application, used to read stored tokens and preferences and to see
     * activities started outside any screen.
     */
    private val app = RuntimeEnvironment.getApplication()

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

    private fun launch() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { Host.settle() }

    /**
     * Class name of the process-restart activity; both restart tests expect it as the
     * application's next started activity.
     */
    private fun phoenix() = "com.jakewharton.processphoenix.ProcessPhoenix"

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun vibrationChoiceAndNotificationSwitchAreSaved() {
        val activity = launch()
        Host.tap(activity, "Vibration")
        Host.settle()
        // The choice dialog is drawn over the screen as a device draws it (its list's scroll bar).
        Host.frame(activity)
        Host.tapDialog("Only in silent mode")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Only in silent mode" in Host.texts(activity))
        // Turning new-message notifications off turns every other notification off with it.
        Host.tap(activity, "New message notifications")
        Host.settle()
        assertTrue("Off" in Host.texts(activity))
        // A second launch reads the switch again, so "Off" there shows the change was saved and
        // not only drawn.
        assertTrue(Host.texts(launch()).toString(), "Off" in Host.texts(launch()))
    }

    @Test
    @Config(shadows = [host.PlayServicesSignOut::class])
    fun logoutClearsTheTokensAndRestarts() {
        val activity = launch()
        Host.tap(activity, "Log out")
        Host.until("the logout") { activity.isFinishing }
        // A fresh token store reads what is persisted. Its refresh callback throws, so any refresh
        // attempt fails the test instead of producing a token.
        assertNull(AuthTokenStore(app) { error("no refresh") }.getAccessToken())
        assertEquals(phoenix(), shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun languageChangeRestartsTheApp() {
        val activity = launch()
        Host.tap(activity, "Language")
        Host.settle()
        // The language list follows a first dialog, which is confirmed with OK.
        Host.tapDialog("OK")
        Host.settle()
        Host.tapDialog("한국어")
        // The choice is stored as ko_KR under "locale" in the LocalData_teacher preferences (mode
        // 0, private). Waiting on that value lets the save land before the restart is checked.
        Host.until("the new locale") { app.getSharedPreferences("LocalData_teacher", 0).getString("locale", null) == "ko_KR" }
        assertEquals(phoenix(), shadowOf(app).nextStartedActivity.component?.className)
    }
}
