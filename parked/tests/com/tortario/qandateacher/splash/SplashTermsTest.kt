package com.tortario.qandateacher.splash

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.google.gson.JsonParser
import host.Host
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashTermsTest {
    private lateinit var server: StubServer

    @After
    fun stopServer() = server.close()

    private fun next(activity: Activity): Intent {
        Host.until("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        // Without the banner (in a copy of the data): its stand-in image is as large as the screen.
        val data = JsonParser.parseString(String(Files.readAllBytes(Paths.get("../stubs/server/data.json")))).asJsonObject
        data.getAsJsonObject("remote_configs").getAsJsonObject("loginViewBanner").addProperty("enabled", false)
        server = StubServer.start(Files.createTempFile("terms", ".json").also { Files.write(it, data.toString().toByteArray()) })
        Host.pointAt(server.baseUrl())
        // Not the first start: the terms are fetched as the screen opens, from the server address the first start stored.
        Host.startApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.until("the terms") { Host.texts(splash).any { "Terms of Service" in it } }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the login column fades in (alpha 0 takes no touches)
        touchText(splash, "Terms of Service")
        assertEquals("https://app.example/terms/teacher/use", next(splash).dataString)
    }

    /** A touch on a part of a text: ClickableText takes taps from the pointer, not as a click action. */
    private fun touchText(activity: Activity, part: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val root = Host.views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
        val node = all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { part in it.text } == true }
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0]
        val at = node.positionInRoot + layout.getBoundingBox(layout.layoutInput.text.text.indexOf(part) + 1).center
        // The compose view reads a touch at its raw (screen) position, so the event carries both.
        val screen = IntArray(2).also { root.view.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        for ((time, action) in listOf(t to MotionEvent.ACTION_DOWN, t + 50 to MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(t, time, action, at.x + screen[0], at.y + screen[1], 0)
            event.offsetLocation(-screen[0].toFloat(), -screen[1].toFloat())
            root.view.dispatchTouchEvent(event)
            org.robolectric.shadows.ShadowLooper.idleMainLooper() // the pointer handler takes each event on the main looper
        }
        Host.settle()
    }
}
