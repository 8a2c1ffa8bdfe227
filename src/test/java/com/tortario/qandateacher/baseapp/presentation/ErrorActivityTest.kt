package com.tortario.qandateacher.baseapp.presentation

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import com.tortario.qandateacher.R
import app.chat.report.CrashReportHandler
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    /** The manifest's providers, the crash handler's among them, are created as the system does at process start. */
    @Before
    fun createProviders() = Host.createProviders()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previous)

    /** The crash: the handler the app installed opens the error screen with the trace, then restarts the app. */
    private fun crash(message: String): Intent {
        // The app's handler, possibly wrapped by Crashlytics' own.
        val installed = generateSequence(Thread.getDefaultUncaughtExceptionHandler()) { h ->
            h.javaClass.declaredFields.firstOrNull { it.type == Thread.UncaughtExceptionHandler::class.java }
                ?.let { it.isAccessible = true; it.get(h) as Thread.UncaughtExceptionHandler? }
        }.filterIsInstance<CrashReportHandler>().first()
        // The handler it chains to belongs to the test runner; the app's own part is run here.
        CrashReportHandler(installed.application, null).uncaughtException(Thread.currentThread(), RuntimeException(message))
        // nextStartedActivity gives the most recent first: the restart, then the error screen.
        assertEquals("com.jakewharton.processphoenix.ProcessPhoenix", shadowOf(app).nextStartedActivity.component?.className)
        val error = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, error.component?.className)
        return error
    }

    @Test
    fun crashOpensErrorScreenWithTheTraceAndRestarts() {
        val intent = crash("boom")
        assertTrue(intent.getStringExtra("errorInfo")!!.contains("RuntimeException: boom"))
        // Not installed from a store: the side-load state.
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        val texts = Host.texts(activity)
        assertTrue(texts.toString(), "Go to Play Store" in texts)
        assertTrue(texts.any { it.startsWith("This app was not installed from the Play Store") })
    }

    @Test
    fun storeInstallShowsTemporaryErrorAndRestartOpensMain() {
        @Suppress("DEPRECATION") app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, crash("boom")).setup().get()
        assertTrue("A temporary error occurred. Please try again." in Host.texts(activity))
        // The contact line links its "Customer Center" to the FAQ screen.
        val contact = activity.findViewById<TextView>(R.id.tv_contact)!!.text as Spanned
        assertEquals("qandateacherdir://faq", contact.getSpans(0, contact.length, URLSpan::class.java).single().url)
        Host.tap(activity, "Restart")
        val main = shadowOf(activity).nextStartedActivity
        assertEquals("com.tortario.qandateacher.presentation.main.MainActivity", main.component?.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun webViewCrashAsksForAWebViewUpdate() {
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, crash("No WebView installed")).setup().get()
        assertTrue(Host.texts(activity).any { it.startsWith("The Android System WebView on this device needs an update") })
    }
}
