/*
 * Activity result contract that opens the camera screen with the given image picker options and
 * returns the result intent only when the screen finishes with RESULT_OK, otherwise null.
 */
package app.camera2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import graph.AppGraph

class CameraContract : ActivityResultContract<ImagePickerOptions, Intent?>() {

    override fun createIntent(context: Context, input: ImagePickerOptions): Intent {
        // Requires the launching context to be a ComponentActivity, because it is cast before the
        // intent is built.
        return AppGraph.cameraNavigator.newCameraIntent((context as ComponentActivity), input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return if (resultCode != Activity.RESULT_OK) null else intent
    }
}
