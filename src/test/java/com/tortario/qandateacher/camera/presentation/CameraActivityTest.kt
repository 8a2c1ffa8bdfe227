/*
 * Robolectric test, with native graphics, of the camera screen picking and cropping an album
 * picture. The device's picker is answered with a 200x100 blue PNG, the crop frame is moved with
 * one touch, and crop is confirmed. The test then checks the returned image's key and the size of
 * the cropped file.
 */
package com.tortario.qandateacher.camera.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import cameraui.CropFragment
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import graph.AppGraph
import host.DevicePictures
import host.Host
import host.PicturePicker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    @Test
    fun theAlbumPictureIsCroppedAndItsUriReturned() {
        // Opened as the verification steps open it (CameraContract), for a cropped album picture.
        PicturePicker.install()
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val options = ImagePickerOptions().apply { useAlbum = true; useCrop = true; imageKeySource = "verify" }
        // The intent comes from AppGraph's camera navigator, as when the verification steps open
        // the camera.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, AppGraph.cameraNavigator.newCameraIntent(caller, options)).setup().get()
        Host.settle()
        // The device's picker answers with its picture, here a 200x100 one.
        val picker = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        DevicePictures.picture = File(camera.cacheDir, "album.png")
        // Writes the album picture: 200 pixels wide, 100 high, solid blue.
        DevicePictures.picture.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Host.answer(camera, picker.intent)
        Host.settle()
        // The crop frame starts on the whole picture; a touch at the middle pulls its nearest edge (the top) there.
        val crop = (camera.pictureFragment as CropFragment).cropImageView
        // Draws the view once into an off-screen bitmap before imageRect is read.
        crop.draw(Canvas(Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888)))
        val image = crop.imageRect()
        val now = SystemClock.uptimeMillis()
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, image.centerX(), image.centerY(), 0))
        Host.tap(camera, camera.getString(R.string.btn_crop_done))
        Host.settle()

        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        assertEquals("verify", result.getStringExtra("imageKeySource"))
        // pictureUriStr holds a file URI string, so its path is read directly as a file.
        val cropped = File(Uri.parse(result.getStringExtra("pictureUriStr")).path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The whole width is kept, with a margin for rounding: 200 can come back as 198 to 200.
        assertTrue("width ${cropped.width}", cropped.width in 198..200)
        // With the top edge pulled to the middle, about half of the 100 rows remain, so 40 to 60
        // are accepted.
        assertTrue("height ${cropped.height}", cropped.height in 40..60)
    }
}
