/*
 * Checks that the liked-students screen shows students from every page the stub server serves, not
 * only the first. Setup starts the server, points the app at it, logs in as teacher 101 and starts
 * the app before the activity is built.
 */
package com.tortario.qandateacher.profile.ui.favorite

import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FavoriteStudentActivityTest {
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

    @Test
    fun listsEveryLikedStudentAcrossPages() {
        // The server pages by two: Sora and Jiwoo, then Hyun.
        val activity = Robolectric.buildActivity(FavoriteStudentActivity::class.java).setup().get()
        // All three names must appear, so a list that stops after the first page of two never ends
        // the wait.
        Host.until("all liked students") { Host.texts(activity).containsAll(listOf("Sora", "Jiwoo", "Hyun")) }
    }
}
