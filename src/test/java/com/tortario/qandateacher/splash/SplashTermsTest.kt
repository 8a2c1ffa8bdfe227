package com.tortario.qandateacher.splash

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

// Native graphics lays the text out for real; the legacy mode puts it on one line of made-up width,
// so a touch on the link's characters maps to the end of the text, which links nothing.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTermsTest {
    private lateinit var server: StubServer

    @After
    fun stopServer() = server.close()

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
        touchLink(splash, "Terms of Service")
        Host.until("the terms page") { shadowOf(splash).peekNextStartedActivity() != null }
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(data.getAsJsonObject("constants").getAsJsonObject("string").get("teacher_use_term_web_link").asString, page.dataString)
    }

    /** A touch on a linked part of a text: ClickableText takes taps from the pointer, not as a click action. */
    private fun touchLink(activity: Activity, part: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val root = Host.views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
        lateinit var node: SemanticsNode
        Host.until("the link \"$part\"") {
            all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { part in it.text && it.getStringAnnotations(0, it.length).isNotEmpty() } == true
            }?.also { node = it } != null
        }
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0]
        val at = node.positionInRoot + layout.getBoundingBox(layout.layoutInput.text.text.indexOf(part) + 1).center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
    }
}
