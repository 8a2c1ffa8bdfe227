/*
 * Walks the university picker through its levels (university, optional college, major) as step 1
 * of verification opens it for the unverified test teacher. The logged-in start routes the splash
 * to VerifyActivity, and tapping the university field there starts SelectUnivActivity for a
 * result. The test reuses that intent, so the picker gets exactly the extras step 1 sends. pick
 * waits for a text, taps it and settles. The test checks that back moves up one level, and that
 * choosing a major finishes the picker with RESULT_OK and the three chosen items as extras.
 */
package com.tortario.qandateacher.verify.presentation

import android.app.Activity
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import com.tortario.qandateacher.splash.SplashActivity
import host.Host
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
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SelectUnivActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "unverified@teacher.example", "password102")
    }

    @After
    fun stopServer() = server.close()

    private fun pick(activity: Activity, text: String) {
        // Waiting first lets a row be found even when it shows up some time after the screen or
        // level opens.
        Host.until(text) { text in Host.texts(activity) }
        Host.tap(activity, text)
        Host.settle()
    }

    @Test
    fun threeLevelsWithBackReturnTheChosenExtras() {
        // Started as step 1 starts it, with nothing chosen yet (the start routes the teacher to verification).
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("verification to open") { shadowOf(splash).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        Host.settle()
        verify.findViewById<android.view.View>(com.tortario.qandateacher.R.id.step1UnivEdit)!!.performClick()
        val activity = Robolectric.buildActivity(SelectUnivActivity::class.java, shadowOf(verify).nextStartedActivityForResult.intent).setup().get()
        // A university without colleges goes straight to its majors; back returns to the universities.
        pick(activity, "Sample Institute")
        Host.until("its majors") { "Computer Science" in Host.texts(activity) }
        // Back returns to the university list here rather than leaving the picker, since the same
        // activity keeps being used afterwards.
        activity.onBackPressed()
        pick(activity, "Example University")
        pick(activity, "College of Science")
        Host.until("the majors") { "Physics" in Host.texts(activity) }
        // Back from the majors returns to the colleges.
        activity.onBackPressed()
        pick(activity, "College of Humanities")
        // The Physics row of the earlier college must be gone, which shows the major list was
        // replaced rather than appended to.
        assertFalse("Physics" in Host.texts(activity))
        pick(activity, "History")
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The items are compared with equals, so every field, ids included, must match the stub
        // data.
        assertEquals(UniversityItem(1, "Example University", true), result.getSerializableExtra("university"))
        assertEquals(CollegeItem(22, "College of Humanities"), result.getSerializableExtra("college"))
        assertEquals(MajorItem(13, "History"), result.getSerializableExtra("major"))
    }
}
