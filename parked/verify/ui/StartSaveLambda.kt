package verify.ui

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class StartSaveLambda(private val fragment: VerifyStep3Fragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Launch only while added. The save runs in the view lifecycle scope, so it stops with the
        // view.
        if (fragment.isAdded) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                SaveProfileCoroutine(fragment).invoke()
            }
        }
    }
}
