/*
 * Click handler that launches hide() on the bottom sheet in the given scope, because hide suspends
 * while it animates and invoke must return at once.
 */
package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ConfigSelectionPopupSheetAction(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
