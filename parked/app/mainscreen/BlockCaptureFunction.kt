package app.mainscreen

import android.view.WindowManager
import app.main.BottomType
import com.tortario.qandateacher.presentation.main.MainActivity

class BlockCaptureFunction(val activity: MainActivity) : (bottomType: BottomType) -> Unit {
    override fun invoke(bottomType: BottomType) {
        // Screen capture is blocked only on the home tab and only when the store asks for it
        val captureBlocked = activity.localStore.isCaptureBlocked() || activity.localStore.isCaptureBlockForced()
        if (captureBlocked && bottomType == BottomType.Home) {
            activity.addSecureFlag()
        } else {
            // Clearing on other tabs removes a flag added earlier on Home.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
