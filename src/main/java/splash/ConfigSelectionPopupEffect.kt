/*
 * Shows the modal bottom sheet only when the observed locale list has at least one entry. An empty
 * list leaves the sheet as it is, and show() suspends the caller's coroutine.
 */
package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import app.login.support.LoginLocaleState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ConfigSelectionPopupEffect(
    sheetState: ModalBottomSheetState,
    configState: State<LoginLocaleState.SupportedLocales>
) {
    if (configState.value.locales.isNotEmpty()) {
        sheetState.show()
    }
}
