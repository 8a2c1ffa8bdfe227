/*
 * Three stateless objects, each implementing one intent factory with explicit intents to single
 * activities. Each takes its context per call and holds none.
 */
package app.intent

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.camera.presentation.CameraActivity
import com.tortario.qandateacher.setting.presentation.SettingActivity
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import com.tortario.qandateacher.verify.presentation.VerifyConfirmActivity

/** AppGraph.settingNavigator: the settings screen. */
object SettingNavigator : SettingIntentFactory {
    override fun newIntent(context: Context) = Intent(context, SettingActivity::class.java)
}

/** AppGraph.verifyNavigator: a new verification, or its state once sent. */
object VerifyNavigator : MainIntentFactory {
    /**
     * Launch and resume open different activities and neither carries extras.
     */
    override fun newLaunchIntent(context: Context) = Intent(context, VerifyActivity::class.java)
    override fun newResumeIntent(context: Context) = Intent(context, VerifyConfirmActivity::class.java)
}

/** AppGraph.cameraNavigator (its body stood merged into app.session.LoginHandler). */
object CameraNavigator : CameraIntentFactory {
    /**
     * Copies the picker options into the intent's extras as a bundle, so CameraActivity must
     * rebuild them from its extras.
     */
    override fun newCameraIntent(activity: ComponentActivity, imagePickerOptions: ImagePickerOptions) =
        Intent(activity, CameraActivity::class.java).putExtras(imagePickerOptions.toBundle())
}
