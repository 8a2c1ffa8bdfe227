/*
 * Robolectric tests of the e-mail login, sign-up and password-recovery screens against a stub
 * server loaded from a JSON data file. The screens are reached the way the app reaches them, from
 * the splash screen. open() builds the splash and taps its e-mail button, then builds the
 * requested activity from the captured intent. Each step waits with Host.until or Host.settle
 * before the next tap or assertion. Verification codes are read from the server's record of what
 * it mailed.
 */
package com.tortario.login.presentation.email

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.splash.SplashActivity
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EmailLoginActivityTest {
    private lateinit var server: StubServer
    private lateinit var splash: SplashActivity
    private lateinit var request: Intent

    @Before
    fun startServer() {
        // Runs before every test, so each test starts from the data file's accounts and not from a
        // sign-up or password change made by an earlier test.
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        // Must come after start, because the base URL exists only once the server is running.
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    /** Opens the e-mail screens the way the program does: the splash's e-mail button, for a result. */
    private fun open(): EmailLoginActivity {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the splash has loaded its login choices, since they may appear only after
        // its start-up work.
        Host.until("the login choices") { "Continue with e-mail" in Host.texts(splash) }
        Host.tap(splash, "Continue with e-mail")
        Host.until("the e-mail screen") { next(splash) != null }
        // The e-mail screen is started for a result. Its intent is kept in request so a test can
        // later hand the result back to the splash with receiveResult.
        request = shadowOf(splash).nextStartedActivityForResult.intent
        // Also consumes the same start from the plain started-activity queue. After this,
        // next(splash) stays null until the splash starts something new.
        shadowOf(splash).nextStartedActivity
        // Robolectric does not launch the started activity itself, so it is built from the request
        // intent. Settling lets its first layout finish.
        return Robolectric.buildActivity(EmailLoginActivity::class.java, request).setup().get().also { Host.settle() }
    }

    private fun shows(activity: Activity, text: String) = text in Host.texts(activity)

    /** A shown input field with this hint (an empty field shows no text). */
    private fun field(activity: Activity, hint: String): Boolean {
        // Only shown views count, so a field hidden on another step of the same activity does not
        // match.
        return Host.views(activity.window.decorView).any { it.isShown && (it as? EditText)?.hint?.toString() == hint }
    }

    private fun enabled(activity: Activity, text: String): Boolean {
        // first() throws when no shown view carries this exact text, so the button must be on
        // screen.
        return Host.views(activity.window.decorView).first { it.isShown && (it as? android.widget.TextView)?.text?.toString() == text }.isEnabled
    }

    /**
     * Peeks without consuming, so polling it in Host.until does not drop the start it is waiting
     * for. Returns null when nothing has been started.
     */
    private fun next(activity: Activity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** Sends the code and enters the one the server mailed (or a wrong one). */
    private fun enterCode(activity: EmailLoginActivity, email: String, wrong: Boolean = false) {
        // Waits for two things: a code recorded by the server for this address, and the code field
        // on screen.
        Host.until("the code for $email") { server.verificationCode(email) != null && activity.findViewById<EditText>(R.id.verification_code_edit) != null }
        val code = server.verificationCode(email)
        // A wrong code is always different from the mailed one. If the server mailed "000000",
        // "111111" is entered; otherwise "000000" is entered.
        activity.findViewById<EditText>(R.id.verification_code_edit)!!.setText(if (!wrong) code else if (code == "000000") "111111" else "000000")
        Host.settle()
        Host.tap(activity, "Verify")
    }

    @Test
    fun loginOfAVerifiedTeacherReturnsOkAndTheSplashOpensTheMainScreen() {
        val activity = open()
        Host.type(activity, "E-mail", "verified@teacher.example")
        Host.type(activity, "Password", "password101")
        Host.settle()
        Host.tap(activity, "Log in")
        Host.until("the login to finish") { activity.isFinishing }
        // RESULT_OK is what the splash receives when the login succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Delivers the result to the splash by hand, as the system would, with no data intent.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null)
        Host.until("the main screen") { next(splash) != null }
        assertEquals(MainActivity::class.java.name, next(splash))
    }

    @Test
    fun signUpWithTheMailedCodeCreatesTheAccountAndOpensVerification() {
        val activity = open()
        Host.tap(activity, "Sign up")
        Host.settle()
        Host.type(activity, "E-mail", "new@teacher.example")
        Host.settle()
        Host.tap(activity, "Next")
        enterCode(activity, "new@teacher.example")
        // The password step is recognised by its confirmation field appearing.
        Host.until("the password setting") { field(activity, "Confirm password") }
        Host.type(activity, "Password", "abc123")
        Host.type(activity, "Confirm password", "abc123")
        Host.settle()
        Host.tap(activity, "Confirm")
        // The new account is not verified yet, so the e-mail screen itself opens VerifyActivity.
        Host.until("verification to open") { next(activity) != null }
        assertEquals(VerifyActivity::class.java.name, next(activity))
        // The account made through the UI is then logged into on the same server with the new
        // address and password.
        Host.login(server.baseUrl(), "new@teacher.example", "abc123")
    }

    @Test
    fun passwordRecoveryWithTheMailedCodeSetsTheNewPassword() {
        val activity = open()
        Host.tap(activity, "Forgot your password?")
        Host.settle()
        Host.type(activity, "E-mail", "verified@teacher.example")
        Host.settle()
        Host.tap(activity, "Next")
        enterCode(activity, "verified@teacher.example")
        Host.until("the password change") { field(activity, "Confirm password") }
        Host.type(activity, "Password", "newpass1")
        Host.type(activity, "Confirm password", "newpass1")
        Host.settle()
        Host.tap(activity, "Confirm")
        // Recovery ends back on the login screen, which shows this notice.
        Host.until("the login screen with the notice") { shows(activity, "Your password has been changed.") }
        Host.login(server.baseUrl(), "verified@teacher.example", "newpass1")
    }

    @Test
    fun wrongInputShowsTheAppsMessages() {
        val activity = open()
        // A wrong password: the login fails with the app's alert and the screen stays.
        Host.type(activity, "E-mail", "verified@teacher.example")
        Host.type(activity, "Password", "wrong-password")
        Host.settle()
        Host.tap(activity, "Log in")
        // Polls for both a showing dialog and the message text, since the alert appears only after
        // the server answers.
        Host.until("the alert") { ShadowDialog.getLatestDialog()?.isShowing == true && "The e-mail or password is incorrect." in Host.dialogTexts() }
        assertFalse(activity.isFinishing)
        // Dismissed so the dialog does not cover the later taps.
        ShadowDialog.getLatestDialog().dismiss()
        // Sign-up with an e-mail that has an account: the server's reason under the field.
        Host.tap(activity, "Sign up")
        Host.settle()
        Host.type(activity, "E-mail", "unverified@teacher.example")
        Host.settle()
        Host.tap(activity, "Next")
        Host.until("the e-mail error") { shows(activity, "This e-mail is already registered.") }
        // A new e-mail and a wrong code.
        Host.type(activity, "unverified@teacher.example", "other@teacher.example")
        Host.settle()
        Host.tap(activity, "Next")
        enterCode(activity, "other@teacher.example", wrong = true)
        Host.until("the code error") { shows(activity, "The verification code is incorrect.") }
        // The right code, then a password without a digit keeps Confirm off, and a mismatch is named.
        enterCode(activity, "other@teacher.example")
        Host.until("the password setting") { field(activity, "Confirm password") }
        Host.type(activity, "Password", "abcdef")
        Host.settle()
        // The password has no digit, so Confirm stays disabled.
        assertFalse(enabled(activity, "Confirm"))
        // As at the e-mail field, the password field is found by the text it now shows.
        Host.type(activity, "abcdef", "abc123")
        Host.type(activity, "Confirm password", "abc124")
        Host.settle()
        // Matching rules alone are not enough: a confirmation that differs keeps Confirm disabled
        // too.
        assertFalse(enabled(activity, "Confirm"))
        Host.until("the mismatch message") { shows(activity, "The passwords do not match.") }
    }
}
