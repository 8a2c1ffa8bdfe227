/*
 * Contract for building a camera Intent from an activity and its image picker options.
 */
package app.intent

import android.content.Intent
import androidx.activity.ComponentActivity
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions

interface CameraIntentFactory {
    fun newCameraIntent(activity: ComponentActivity, imagePickerOptions: ImagePickerOptions): Intent

}
