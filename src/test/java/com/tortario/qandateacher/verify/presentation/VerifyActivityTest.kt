/*
 * Takes the unverified test teacher through the three verification steps and checks what reaches
 * the stub server and what the confirmation screen shows. The splash's logged-in start opens
 * VerifyActivity. Picker and camera screens are never run: the test answers each one through
 * receiveResult, with the extras those screens return. After the finish, the test asks the server
 * directly for the stored verification using the saved access token, then builds
 * VerifyConfirmActivity from the intent that was started and reads its texts.
 */
package com.tortario.qandateacher.verify.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import com.tortario.qandateacher.R
import com.tortario.qandateacher.camera.presentation.CameraActivity
import com.tortario.qandateacher.splash.SplashActivity
import host.Host
import java.io.File
import java.nio.file.Paths
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerifyActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "unverified@teacher.example", "password102")
    }

    @After
    fun stopServer() = server.close()

    /** Answers the camera screen the step opened as CameraActivity does: the picture's file uri. */
    private fun answerCamera(activity: Activity, name: String) {
        // nextStartedActivityForResult consumes the request, so each call answers the most recent
        // camera start exactly once.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component?.className)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        // Writes a small red 40 by 30 PNG into the app's cache directory, so the returned uri
        // points to a readable image; PNG ignores the quality value of 100.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is delivered against the original request intent, which is how Robolectric
        // matches it to the pending request; the uri goes under pictureUriStr.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("pictureUriStr", Uri.fromFile(file).toString()))
    }

    /**
     * !! throws if the id is not in the current layout, so the test fails at the step that
     * expected the view.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    @Test
    fun theThreeStepsSubmitTheVerificationAndTheConfirmationShowsIt() {
        // The program opens it at the start of a logged-in, unverified teacher.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("verification to open") { shadowOf(splash).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals(VerifyActivity::class.java.name, activity.intent.component?.className)
        Host.settle()
        // Step 1: names, the school picked in SelectUnivActivity, the admission year.
        activity.findViewById<EditText>(R.id.step1LastNameEdit)!!.setText("Park")
        activity.findViewById<EditText>(R.id.step1FirstNameEdit)!!.setText("Jisoo")
        click(activity, R.id.step1UnivEdit)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectUnivActivity::class.java.name, pick.intent.component?.className)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent()
            .putExtra("university", UniversityItem(1, "Example University", true))
            .putExtra("college", CollegeItem(21, "College of Science")).putExtra("major", MajorItem(12, "Physics")))
        Host.settle()
        // Receiving the school opens the admission-year list; the cast fails if some other kind of
        // dialog is the latest one.
        val years = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 picks the third year in the list; the view argument is passed as null.
        years.listView.performItemClick(null, 2, 2)
        Host.settle()
        assertTrue(activity.findViewById<View>(R.id.step1CompleteButton)!!.isEnabled)
        click(activity, R.id.step1CompleteButton)
        Host.settle()
        // Step 2: the student card, taken through the camera and uploaded.
        click(activity, R.id.studentCardContainer)
        answerCamera(activity, "card")
        // The next button is waited on instead of settling once, because it becomes enabled only
        // after the card upload.
        Host.until("the card upload") { activity.findViewById<View>(R.id.nextButton)!!.isEnabled }
        click(activity, R.id.nextButton)
        Host.settle()
        // Step 3: profile picture, nickname, intro; the account's e-mail counts as verified.
        click(activity, R.id.step3ProfileImage)
        answerCamera(activity, "profile")
        // A space typed into the nickname is dropped from what is sent.
        activity.findViewById<EditText>(R.id.step3NicknameEdit)!!.setText("Jisoo 12")
        activity.findViewById<EditText>(R.id.step3IntroEdit)!!.setText("Physics, step by step.")
        Host.until("the finish button") { activity.findViewById<View>(R.id.step3FinishButton)!!.isEnabled }
        click(activity, R.id.step3FinishButton)
        Host.settle()
        // The finish opens a dialog, and pressing its bottomLeftButton is the step before the
        // confirmation screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomLeftButton)!!.performClick()
        // The camera screens opened for result stand in the same started list, so wait for this one.
        Host.until("the confirmation") { shadowOf(activity).peekNextStartedActivity()?.component?.className == VerifyConfirmActivity::class.java.name }
        val confirm = shadowOf(activity).nextStartedActivity
        assertEquals(VerifyConfirmActivity::class.java.name, confirm.component?.className)

        // Reads the access token the login stored. The refresh callback throws, so a token that
        // needed refreshing would fail the test instead of fetching a new one.
        val token = RuntimeEnvironment.getApplication().let { accounts.dto.AuthTokenStore(it) { error("no refresh") }.getAccessToken() }
        // Asking the stub server directly checks what was actually submitted, not only what the
        // screen shows.
        val state = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/v3/future/teacher/university/verification/")
            .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("Physics", state.getJSONObject("university").getString("major"))
        // The nickname typed as "Jisoo 12" must arrive as "Jisoo12".
        assertEquals("Jisoo12", state.getString("nickname"))
        // The key's value comes from the card upload, so the check only requires it to be
        // non-blank.
        assertTrue(state.getJSONObject("verification_images").getString("university_idcard_image_key").isNotBlank())

        val shown = Robolectric.buildActivity(VerifyConfirmActivity::class.java, confirm).setup().get()
        Host.until("the submitted data") { "Example University" in Host.texts(shown) }
        val texts = Host.texts(shown)
        // The full name is shown as first name then last name: "Jisoo" and "Park" become "Jisoo
        // Park".
        assertTrue(texts.toString(), "Jisoo Park" in texts && "College of Science" in texts && "Physics" in texts)
    }
}
