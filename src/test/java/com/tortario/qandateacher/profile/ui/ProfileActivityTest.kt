package com.tortario.qandateacher.profile.ui

import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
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

    private fun launch() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { Host.settle() }

    @Test
    fun editedNicknameAndIntroAreSavedToTheServer() {
        val activity = launch()
        Host.type(activity, "MinjiKim", "Minji")
        Host.type(activity, "I explain math step by step.", "Calculus and algebra")
        Host.settle()
        Host.tap(activity, "Save")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Your profile has been saved." in Host.texts(activity))
        val again = Host.texts(launch())
        assertTrue(again.toString(), "Minji" in again && "Calculus and algebra" in again)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val activity = launch()
        Host.type(activity, "MinjiKim", "")
        Host.settle()
        Host.tap(activity, "Save")
        Host.settle()
        assertTrue(Host.texts(activity).toString(), "Enter a nickname." in Host.texts(activity))
        assertFalse("Your profile has been saved." in Host.texts(activity))
        assertTrue("MinjiKim" in Host.texts(launch()))
    }
}
