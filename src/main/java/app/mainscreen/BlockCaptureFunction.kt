package app.mainscreen

import android.view.WindowManager
import app.main.MainTab
import app.prefs.TeacherPrefs
import com.tortario.qandateacher.presentation.main.MainActivity

class BlockCaptureFunction(val activity: MainActivity) : (MainTab) -> Unit {
    override fun invoke(bottomType: MainTab) {
        // Screen capture is blocked only on the home tab and only when the store asks for it
        val captureBlocked = activity.localStore.isCaptureBlocked() || activity.localStore.isCaptureBlockForced()
        if (captureBlocked && bottomType == MainTab.Home) {
            activity.addSecureFlag()
        } else {
            // Clearing on other tabs removes a flag added earlier on Home.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}

/** The capture-block flags (the same name as the queue's "isCaptureBlocked" extra); unset means false. */
internal fun TeacherPrefs.isCaptureBlocked() = isSet("isCaptureBlocked")

internal fun TeacherPrefs.isCaptureBlockForced() = isSet("isCaptureBlockForced")
