/*
 * Turns hiding a bottom sheet into a plain no-argument callback by launching the suspending hide
 * in the supplied scope.
 */
package app.login.support

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HideSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        // invoke returns before the sheet has finished hiding.
        scope.launch {
            sheetState.hide()
        }
    }
}
