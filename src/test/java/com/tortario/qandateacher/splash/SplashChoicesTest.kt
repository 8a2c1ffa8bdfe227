/*
 * Covers the other choices on a logged-out splash: a forced update popup, the locale switch, the
 * hidden config list and the banner link. start parses the shared server data, lets a test change
 * the JSON, writes the result to a temporary file and serves that file, so the shared file itself
 * is never modified. Each test must call start first, because start assigns server, which
 * stopServer closes. next waits until the splash has started something, then consumes that intent.
 */
package com.tortario.qandateacher.splash

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.processphoenix.ProcessPhoenix
import host.Host
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashChoicesTest {
    private lateinit var server: StubServer

    /** Starts the server on the shared data file, changed for this test only (in a copy), and a logged-out splash. */
    private fun start(change: (JsonObject) -> Unit = {}): Activity {
        val data = JsonParser.parseString(String(Files.readAllBytes(Paths.get("../stubs/server/data.json")))).asJsonObject
        change(data)
        val file = Files.createTempFile("splash", ".json").also { Files.write(it, data.toString().toByteArray()) }
        server = StubServer.start(file)
        Host.pointAt(server.baseUrl())
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.close()

    /**
     * Waits with a peek and then consumes the intent, so two calls in a row return two different
     * started screens.
     */
    private fun next(activity: Activity): Intent {
        Host.until("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aNewerForcedVersionAsksForTheUpdateAndLaterClosesTheApp() {
        // The entry is added only to this copy's versions array and is marked force_update, which
        // is what brings up the update popup.
        val splash = start { it.getAsJsonArray("versions").add(JsonParser.parseString("""{"version_code": 2200, "version_name": "2.2.0", "force_update": true}""")) }
        Host.until("the update popup") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Host.dialogTexts().toString(), "Update required" in Host.dialogTexts())
        Host.tapDialog("Later")
        Host.settle()
        // On a forced update, choosing Later does not let the user go on to the logins, and the
        // splash is left finishing.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun choosingAnotherLocaleRestartsTheAppWithThatLocalesLogins() {
        val splash = start()
        Host.until("the login choices") { "Continue with Google" in Host.texts(splash) }
        // The current locale's name opens the choice, and the Korean name then triggers the
        // restart. Under Robolectric the ProcessPhoenix activity is only recorded, not run, so a
        // freshly built splash plays the restarted app.
        Host.tap(splash, "English")
        Host.settle()
        Host.tap(splash, "한국어")
        val restart = next(splash)
        assertEquals(ProcessPhoenix::class.java.name, restart.component?.className)
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("the Korean login choices") { "Continue with Kakao" in Host.texts(again) }
    }

    @Test
    fun fiveTapsOnTheHiddenCounterOfferTheConfigsAndChoosingOneSwitchesTheServer() {
        val splash = start {
            // The {base_url} placeholder is expected to become the stub server's address: the
            // check below wants base_url to equal server.baseUrl() + "staging/".
            it.getAsJsonArray("configs").add(JsonParser.parseString("""{"name": "staging", "config": {"api_server_baseurl": "{base_url}staging/"}}"""))
        }
        Host.until("the login choices") { "Continue with Google" in Host.texts(splash) }
        // The hidden counter is the icon at index 1 in Host's order; the banner is at index 0, as
        // the last test uses it.
        repeat(5) { Host.tapIcon(splash, 1) }
        Host.until("the config list") { "staging" in Host.texts(splash) }
        Host.tap(splash, "staging")
        // Mode 0 is MODE_PRIVATE; the chosen config is read back from the LocalData_teacher
        // preferences under base_url and base_config_name.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LocalData_teacher", 0)
        Host.until("the staging server") { prefs.getString("base_url", null) == server.baseUrl() + "staging/" }
        assertEquals("staging", prefs.getString("base_config_name", null))
    }

    @Test
    fun theBannerOpensItsLinkWithTheDeviceId() {
        val splash = start()
        Host.until("the banner") { "Continue with Google" in Host.texts(splash) }
        Host.tapIcon(splash, 0)
        val banner = next(splash)
        assertEquals(Intent.ACTION_VIEW, banner.action)
        // The device id is joined to the link with "&device_id=", not with a "?", and the expected
        // string keeps that exact form.
        assertEquals("https://app.example/teacher&device_id=0123456789abcdef", banner.dataString)
    }
}
