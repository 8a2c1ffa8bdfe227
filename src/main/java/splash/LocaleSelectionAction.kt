/*
 * Click handler that hides the bottom sheet by launching the suspending hide() in the given scope,
 * so invoke returns before the animation ends.
 */
package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class LocaleSelectionAction(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
