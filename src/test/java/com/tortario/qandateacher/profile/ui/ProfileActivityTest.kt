/*
 * Tests the profile editor against the stub server. Each test launches a fresh ProfileActivity
 * that loads the teacher, edits fields or the main photo, and saves. Results are checked by
 * launching again, which reloads from the server, or through me, which reads the teacher directly
 * with the stored token. The photo test feeds the camera result back by hand with a small PNG
 * written to the cache directory.
 */
package com.tortario.qandateacher.profile.ui

import accounts.dto.AuthTokenStore
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.tortario.qandateacher.presentation.chat.call
import host.Host
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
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
     * Every call builds a new activity, so a second launch shows what the server holds after a
     * save.
     */
    private fun launch() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { Host.settle() }

    /** The teacher as the server holds it, asked with the app's token. */
    private fun me() = call(AuthTokenStore(RuntimeEnvironment.getApplication()) { error("no refresh") }.getAccessToken()!!,
        okhttp3.Request.Builder().url(server.baseUrl() + "api/v3/teacher/me/"))!!

    @Test
    fun editedNicknameAndIntroAreSavedToTheServer() {
        val activity = launch()
        // The field now showing the first text is replaced with the second.
        Host.type(activity, "MinjiKim", "Minji")
        Host.type(activity, "I explain math step by step.", "Calculus and algebra")
        Host.settle()
        Host.tap(activity, "Save")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Your profile has been saved." in Host.texts(activity))
        // Launching again reloads from the server, so these texts prove that the save reached it.
        val again = Host.texts(launch())
        assertTrue(again.toString(), "Minji" in again && "Calculus and algebra" in again)
    }

    @Test
    fun aPictureChosenOnTheMainTileIsSavedAsTheMainPhoto() {
        val activity = launch()
        // Icon 1 is the main photo tile; the dialog's choice starts an activity for a result.
        Host.tapIcon(activity, 1)
        Host.settle()
        Host.tapDialog("Take or choose a photo")
        val camera = shadowOf(activity).nextStartedActivityForResult
        val file = File(activity.cacheDir, "main.png")
        // A 40x30 PNG is written so the returned URI points at a readable image.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is delivered as the camera would deliver it: RESULT_OK with the file URI
        // under pictureUriStr.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("pictureUriStr", Uri.fromFile(file).toString()))
        Host.settle()
        Host.tap(activity, "Save")
        Host.settle()
        val me = me()
        // The save must set profile_image_url and add no other photo keys; a missing array counts
        // as zero.
        assertFalse(me.toString(), me.isNull("profile_image_url"))
        assertEquals(me.toString(), 0, me.optJSONArray("other_profile_image_keys")?.length() ?: 0)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val activity = launch()
        // An empty nickname must block the save: the error text shows, the success text does not,
        // and a new launch still shows MinjiKim.
        Host.type(activity, "MinjiKim", "")
        Host.settle()
        Host.tap(activity, "Save")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Enter a nickname." in Host.texts(activity))
        assertFalse("Your profile has been saved." in Host.texts(activity))
        assertTrue("MinjiKim" in Host.texts(launch()))
    }
}
