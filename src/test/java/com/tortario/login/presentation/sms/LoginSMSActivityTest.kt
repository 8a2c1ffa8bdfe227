/*
 * Robolectric test of the phone-number login against the stub server, starting from the splash
 * screen. StandInSmsInbox records the code texted to each number. The test reads that code, types
 * it into the code boxes and returns the SMS screen's result to the splash. The splash then opens
 * verification for the newly signed-up number.
 */
package com.tortario.login.presentation.sms

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.StandInSmsInbox
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CodeEditText
import com.tortario.qandateacher.splash.SplashActivity
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginSMSActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
    }

    @After
    fun stopServer() = server.close()

    @Test
    @Config(qualifiers = "vi-rVN")
    fun theTextedCodeLogsANewNumberInAndSignsItUpIntoVerification() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("the login choices") { "Continue with phone number" in Host.texts(splash) }
        Host.tap(splash, "Continue with phone number")
        Host.until("the SMS screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val request = shadowOf(splash).nextStartedActivityForResult.intent
        // Also consumes the plain start, so the later peek sees only what the splash opens after
        // the login.
        shadowOf(splash).nextStartedActivity
        val sms = Robolectric.buildActivity(LoginSMSActivity::class.java, request).setup().get()
        Host.settle()
        // Vietnam's prefix is preset for the vi locale.
        sms.findViewById<EditText>(R.id.send_phone_nubmer)!!.setText("912345678")
        sms.findViewById<View>(R.id.send_phone_auth)!!.performClick()
        // Waits until a code has been sent to the full international number.
        Host.until("the texted code") { StandInSmsInbox.lastCodeSentTo("+84912345678") != null }
        Host.settle()
        val boxes = sms.findViewById<CodeEditText>(R.id.check_code)!!.editTexts
        // One box per digit: the code's i-th character goes into box i.
        StandInSmsInbox.lastCodeSentTo("+84912345678").forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        Host.settle()
        sms.findViewById<View>(R.id.check_phone_auth)!!.performClick()
        Host.until("the login to finish") { sms.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sms).resultCode)
        // Unlike the e-mail test, the SMS screen's own result intent is passed back to the splash.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, shadowOf(sms).resultIntent)
        Host.until("verification to open") { shadowOf(splash).peekNextStartedActivity() != null }
        // A number with no teacher account yet ends up signed up and sent to verification.
        assertEquals(VerifyActivity::class.java.name, shadowOf(splash).peekNextStartedActivity().component?.className)
    }
}
