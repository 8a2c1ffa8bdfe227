package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class LaunchLocaleStoreAction(
    private val localeStore: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Launched in scope, so invoke never waits for localeStore.show() to finish.
        scope.launch {
            localeStore.show()
        }
    }
}
