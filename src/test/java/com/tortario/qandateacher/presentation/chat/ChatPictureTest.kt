/*
 * Checks pictures in the answer chat for question 6001, with the camera screen replaced by a
 * result delivered straight to ChatActivity. takePicture taps plus, asserts that the camera screen
 * was started for a result, writes a small PNG to the cache and returns its file URI under the key
 * the camera uses. While solving, the picture must show in the answer list, and after submitting,
 * the reply's image key must match an image message in the room. Once the question is answered,
 * each new picture adds one image message straight away.
 */
package com.tortario.qandateacher.presentation.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.chat.left.RightDeletableImageViewHolder
import com.tortario.qandateacher.R
import com.tortario.qandateacher.camera.presentation.CameraActivity
import host.Host
import java.io.File
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Pictures in the answer chat, taken with the app's camera screen (helpers in ChatActivityTest.kt). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPictureTest {
    private lateinit var server: StubServer
    private var token = ""

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        // The test's own token reads the question's messages from the server.
        token = tokenOf(server)
    }

    @After
    fun stopServer() = server.close()

    /** Taps the plus button; the camera screen answers with a picture, as CameraActivity returns it. */
    private fun ChatActivity.takePicture() {
        binding.layoutChatKeyboard.plusImage.performClick()
        // The camera screen itself never runs: its request is answered with receiveResult below.
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component?.className)
        val picture = File(cacheDir, "taken.png")
        // A blank 40×30 bitmap is enough, since only its arrival and upload are checked.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Only pictureUriStr is set, carrying the file's URI as a string.
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("pictureUriStr", Uri.fromFile(picture).toString()))
    }

    /**
     * Lists the URLs of the room's image messages from the server's copy of question 6001.
     */
    private fun imageUrls() = pastQuestion(server, token)!!.getJSONArray("messages").let { m ->
        (0 until m.length()).map { m.getJSONObject(it) }.filter { it.getString("type") == "image" }.map { it.getString("original_content_url") }
    }

    @Test
    fun aPictureIsUploadedIntoTheAnswerAndThenSentToTheRoom() {
        val activity = openChat(server)
        // While solving, the picture joins the answer on screen and goes to the room with it.
        activity.takePicture()
        val list = activity.binding.recyclerView
        // Looks for a deletable image holder on screen whose image view has a drawable, not just
        // an empty row.
        Host.until("the picture in the answer") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .any { list.getChildViewHolder(it) is RightDeletableImageViewHolder && it.findViewById<ImageView>(R.id.imgv_content)!!.drawable != null }
        }
        activity.submit(server, token)
        // The first reply of the submitted answer carries the uploaded picture's key.
        val key = pastQuestion(server, token)!!.getJSONObject("teacher_answer").getJSONArray("replies").getJSONObject(0).getString("image_key")
        assertTrue(key, key.startsWith("question_chat/"))
        // The room holds the same picture when some image message's URL ends with that key.
        assertTrue(imageUrls().toString(), imageUrls().any { it.endsWith(key) })

        // Once answered, a picture is sent to the room at once.
        Host.until("the chat input") { "Submit" !in Host.texts(activity) }
        // Counted before the second picture, so exactly one more image message is expected.
        val before = imageUrls().size
        activity.takePicture()
        Host.until("the picture in the room") { imageUrls().size == before + 1 }
    }
}
