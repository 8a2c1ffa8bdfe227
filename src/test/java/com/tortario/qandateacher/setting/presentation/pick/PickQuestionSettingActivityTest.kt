/*
 * Tests the screen where a teacher sets the coin price for direct questions and picks the subjects
 * they accept, and checks that both changes reach the stub server. Around each test the global
 * Compose recomposer factory is swapped for one that stops infinite animations, so idling the
 * looper can end while the coin popup is open. Setup also loads the teacher's own profile through
 * the app's entry point before any screen opens. open() polls until subjects appear, and
 * tapAnywhere reaches popup and dialog windows outside the activity's own window.
 */
package com.tortario.qandateacher.setting.presentation.pick

import android.app.Activity
import android.view.View
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import baseapp.presentation.BaseActivity
import dagger.hilt.android.EntryPointAccessors
import host.Host
import java.nio.file.Paths
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PickQuestionSettingActivityTest {
    private lateinit var server: StubServer

    /**
     * Compose's Popup (the coin list) checks its place on every frame; Robolectric's vsync moves the
     * clock on, so idling the main looper never ends. As Compose's own test rule does, frame loops
     * that run forever are stopped here.
     */
    @Before
    fun stopInfiniteFrameLoops() {
        val stop = object : InfiniteAnimationPolicy {
            // Every infinite operation suspends until its coroutine is cancelled and never runs
            // block, so frame loops wait instead of scheduling frames.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        // Each window gets a lifecycle-aware recomposer that uses this policy. The factory is
        // process-wide, which is why it is reset after each test.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(stop) }
    }

    @After
    fun restoreRecomposer() = WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        // As at the program's start, the teacher's profile (and id) is loaded before any setting screen.
        runBlocking {
            // runBlocking waits for getMe to finish, so the profile and id are ready before the
            // setting screen reads them.
            EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BaseActivity.AppEntryPoint::class.java).getAnalytics().getMe()
        }
    }

    @After
    fun stopServer() = server.close()

    private fun open(): Activity {
        val activity = Robolectric.buildActivity(PickQuestionSettingActivity::class.java).setup().get()
        // Up to 30 rounds of idling the main looper and sleeping 100 ms, about 3 s in all,
        // returning as soon as "Math" is shown.
        repeat(30) { if ("Math" in Host.texts(activity)) return activity; ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        // Reached only if the subjects never appear; the message lists what the screen showed
        // instead.
        error("not loaded: " + Host.texts(activity))
    }

    /** Taps the Compose element showing text in any window (the coin list and the subject dialog open in windows of their own). */
    private fun tapAnywhere(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // The private mViews list of WindowManagerGlobal holds the root view of each window, read
        // through reflection because the field is hidden.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Flattens a semantics tree depth-first, each parent before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val node = roots.filterIsInstance<View>().flatMap(Host::views).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // The matching text node is often not the clickable one, so its ancestors are walked up to
        // the nearest node with an OnClick action, which is invoked directly.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        Host.settle()
    }

    /** The chosen-count badge shown after a subject's name. */
    private fun badge(texts: List<String>, subject: String) = texts[texts.indexOf(subject) + 1]

    @Test
    fun changedCoinAndSubjectsAreSavedToTheServer() {
        val activity = open()
        val texts = Host.texts(activity)
        assertTrue(texts.toString(), "Students can send a question straight to you for the coins you set here. You get it only in the subjects you choose." in texts)
        // The price is the text just before the "Subjects you answer" heading; 700 is the stored
        // starting price.
        assertEquals("700", texts[texts.indexOf("Subjects you answer") - 1])
        assertEquals("1", badge(texts, "Math"))

        tapAnywhere("700")
        // Tapping the current price opens the coin list; 1400 is picked from it.
        tapAnywhere("1400")
        Host.tap(activity, "Science")
        Host.settle()
        // Science opens a subject dialog; choosing Chemistry there is what later gives Science a
        // badge of 1, and Close dismisses the dialog.
        tapAnywhere("Chemistry")
        tapAnywhere("Close")
        Host.tap(activity, "Done")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Your subjects are saved." in Host.texts(activity))

        // Opened again, the screen shows what the server kept.
        val again = Host.texts(open())
        assertEquals("1400", again[again.indexOf("Subjects you answer") - 1])
        assertEquals("1", badge(again, "Math"))
        assertEquals("1", badge(again, "Science"))
        assertEquals("0", badge(again, "English"))
    }
}
