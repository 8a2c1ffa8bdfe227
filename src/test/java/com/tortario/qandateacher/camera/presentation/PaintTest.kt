/*
 * Runs the camera screen in Robolectric the way an album pick with crop and paint opens it, and
 * checks the picture it hands back. The activity is built from the navigator's camera intent. The
 * album request it starts is answered with a white 200×200 PNG, and crop is confirmed by tapping
 * the button that shows the crop-done label. A left-to-right pen stroke is then dispatched across
 * the middle of the draw view. Finishing the paint step must close the screen with RESULT_OK, with
 * the image key source echoed from the options and a file URI whose decoded pixels show the
 * stroke.
 */
package com.tortario.qandateacher.camera.presentation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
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

/**
 * Native graphics mode makes bitmaps really encode, decode and hold drawn pixels, which the pixel
 * checks at the end depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintTest {

    @Test
    fun whatIsDrawnWithThePenIsInTheReturnedPicture() {
        // Opened as the Home page's openCamera opens it: album picture, cropped, then painted on.
        PicturePicker.install()
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val options = ImagePickerOptions().apply { useAlbum = true; useCrop = true; usePaint = true; imageKeySource = "qna" }
        // The intent comes from the navigator in AppGraph, so the options reach the camera screen
        // packed as the app packs them.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, AppGraph.cameraNavigator.newCameraIntent(caller, options)).setup().get()
        Host.settle()
        // Read after settling: the activity started for a result here is the album picker, and its
        // intent is handed back with the answer.
        val picker = shadowOf(camera).nextStartedActivityForResult
        DevicePictures.picture = File(camera.cacheDir, "album.png")
        // The file is filled before the answer is delivered, so the picture exists when the camera
        // reads the pick.
        DevicePictures.picture.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Host.answer(camera, picker.intent)
        Host.settle()
        // Crop is finished by the button's visible label, so the test depends on the string
        // resource rather than on a view id.
        Host.tap(camera, camera.getString(R.string.btn_crop_done))
        Host.settle()

        // The double bang fails the test here if the flow never reached the paint step.
        val paint = camera.drawFragment!!
        // The pen is chosen first so the touches below are taken as pen strokes.
        paint.binding.buttonPen.performClick()
        val draw = paint.binding.drawView
        // The stroke runs along the middle row, from a quarter to three quarters of the width. For
        // a 400×300 view that is y 150 and x from 100 to 300, so the view's centre lies on the
        // stroke.
        val (y, x0, x1) = Triple(draw.height / 2f, draw.width / 4f, draw.width * 3 / 4f)
        val now = SystemClock.uptimeMillis()
        // One pointer and one timestamp: down, a move to the midpoint, a move to the end and up
        // make a single continuous stroke.
        listOf(MotionEvent.ACTION_DOWN to x0, MotionEvent.ACTION_MOVE to (x0 + x1) / 2, MotionEvent.ACTION_MOVE to x1, MotionEvent.ACTION_UP to x1)
            .forEach { (action, x) -> draw.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)) }
        Host.settle()
        paint.binding.buttonComplete.performClick()
        // Completing ends in a finish, so the test polls isFinishing instead of reading the result
        // straight after the click.
        Host.until("the painted picture") { camera.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        assertEquals("qna", result.getStringExtra("imageKeySource"))
        // The result carries the path as a URI string; its path part is opened as a plain file and
        // decoded.
        val painted = File(Uri.parse(result.getStringExtra("pictureUriStr")).path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // Matching the view's width lets view coordinates index the picture's pixels directly.
        assertEquals(draw.width, painted.width)
        val mid = painted.getPixel(draw.width / 2, draw.height / 2)
        // All three channels under 80 counts as dark ink on the white page; the hex colour is the
        // failure message.
        assertTrue(Integer.toHexString(mid), Color.red(mid) < 80 && Color.green(mid) < 80 && Color.blue(mid) < 80)
        // A quarter of the height is well above the stroke, so this pixel must still be the
        // album's white.
        assertEquals(Color.WHITE, painted.getPixel(draw.width / 2, draw.height / 4))
    }
}
