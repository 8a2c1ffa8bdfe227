/*
 * Robolectric test of the app's fonts content provider against the stub server. Before each test
 * it logs in a verified teacher and starts the app. It checks that a font whose downloaded bytes
 * fail the known hash is neither returned by a query, stored under the data directory, nor
 * openable by id.
 */
package com.tortario.qanda.design.fonts

import android.content.ContentUris
import android.net.Uri
import font.FONTS
import host.Host
import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FontsProviderTest {
    private lateinit var server: StubServer
    private val app = RuntimeEnvironment.getApplication()
    private val fonts = Uri.parse("content://com.tortario.qandateacher.fonts")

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
    fun fontFromTheCdnWithAWrongHashIsNotKept() {
        // The font CDN (constant font_cdn_url) serves bytes that are not the font whose SHA-256 the app knows.
        assertNull(app.contentResolver.query(fonts, null, null, arrayOf("language=en&style=regular"), null))
        // The id comes from the app's FONTS list, so the provider is asked for exactly that entry.
        val id = FONTS.first { it.language == "en" && it.style == "regular" }.id
        assertFalse(File(app.dataDir, "fonts/font/noto_regular.ttf").exists())
        // Opening the font by its content id fails with FileNotFoundException, because no file was
        // kept.
        assertThrows(FileNotFoundException::class.java) {
            app.contentResolver.openFileDescriptor(ContentUris.withAppendedId(fonts, id), "r")
        }
    }
}
