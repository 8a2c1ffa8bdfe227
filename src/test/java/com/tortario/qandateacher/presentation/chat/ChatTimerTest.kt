/*
 * Tests the answer countdown in the chat for question 6001 without waiting in real time.
 * Robolectric's main looper is advanced by whole seconds, and the timer's packages read the same
 * clock. One case extends the time and expects at least 14 whole minutes together with the
 * extension notice. The other runs to 2:00 for the warning tooltip, the popup text and a 500 ms
 * vibration, then past zero for the time-is-up dialog that closes the room.
 */
package com.tortario.qandateacher.presentation.chat

import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import host.Host
import java.nio.file.Paths
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The answer time: extending it and the countdown (helpers in ChatActivityTest.kt). The timer's
 * packages are instrumented so their System.currentTimeMillis reads Robolectric's clock, as the
 * CountDownTimer does; the test then moves that clock instead of waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["com.tortario.qandateacher.baseapp.base.chat", "app.chat.observers"])
class ChatTimerTest {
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
     * Reads the timer label as shown, in minutes and two-digit seconds.
     */
    private fun ChatActivity.timer() = binding.timerText.text.toString()

    /**
     * Waits for a start between 9:00 and 10:59, the full time before the clock is moved.
     */
    private fun ChatActivity.openTimer() = also { Host.until("the answer timer") { timer().matches(Regex("(9|10):\\d\\d")) } }

    @Test
    fun extendingAddsTheServersMinutesToTheTimer() {
        val activity = openChat(server).openTimer()
        // After 3 s a timer that started at 10:00 reads 9:57, so 14 or more whole minutes can only
        // come from the added 5.
        ShadowLooper.idleMainLooper(3, SECONDS)
        Host.tap(activity, "Extend")
        Host.until("the extended time") { activity.timer().substringBefore(':').toInt() >= 14 }
        assertTrue(Host.texts(activity).toString(), "Extended by 5 minutes for 10 coins." in Host.texts(activity))
    }

    @Test
    fun theCountdownWarnsAtTwoMinutesAndGivesUpAtTheEnd() {
        val activity = openChat(server).openTimer()
        // From about 10:00, 400 s leaves about 3:20. The loop then steps one second at a time, at
        // most 200 times, and stops at 2:00.
        ShadowLooper.idleMainLooper(400, SECONDS)
        repeat(200) { if (activity.timer() != "2:00") ShadowLooper.idleMainLooper(1, SECONDS) }
        assertEquals("2:00", activity.timer())
        assertTrue(activity.tooltip!!.isShown)
        assertTrue("Less than 2 minutes left. Extend the time if you need more." in popupTexts())
        // Robolectric records how long the vibrator was last run.
        assertEquals(500L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)

        // 121 s past 2:00 runs the countdown one second beyond zero.
        ShadowLooper.idleMainLooper(121, SECONDS)
        assertEquals(View.GONE, activity.binding.containerTimer.visibility)
        assertTrue(Host.dialogTexts().toString(), "Time is up" in Host.dialogTexts())
        Host.tapDialog("OK")
        assertTrue(activity.isFinishing)
    }

    /**
     * Collects the text of every window root, so text in popups outside the activity's view tree
     * is included.
     */
    private fun popupTexts(): List<String> {
        fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        val windows = WindowManagerGlobal.getInstance()
        // Each root the window manager holds is walked recursively, and the text of every TextView
        // is gathered.
        return windows.viewRootNames.flatMap { texts(windows.getRootView(it)) }
    }
}
