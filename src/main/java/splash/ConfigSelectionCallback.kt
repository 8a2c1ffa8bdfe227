/*
 * Takes a chosen string and launches a coroutine in the given scope that passes it to
 * setCountryCode and then hides the bottom sheet.
 */
package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.login.support.LoginLocaleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ConfigSelectionCallback(private val scope: CoroutineScope, private val viewModel: LoginLocaleState, private val sheetState: ModalBottomSheetState) : Function1<String, Unit> {
    override fun invoke(config: String) {
        scope.launch {
            // This runs before the suspending hide(), so the value is stored even if the hide is
            // interrupted.
            viewModel.setCountryCode(config)
            sheetState.hide()
        }
    }
}
