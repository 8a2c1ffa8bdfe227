package splash

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.support.LoginLocaleState

/**
 * Handles changes to the user-selected application locale.
 */
@OptIn(ExperimentalMaterialApi::class)
class LocaleSelectedHandler(
    private val scope: CoroutineScope,
    private val viewModel: LoginLocaleState,
    private val localeStore: ModalBottomSheetState,
) : (String) -> Unit {
    override fun invoke(locale: String) {
        scope.launch {
            // The locale is set before localeStore.hide() runs; one coroutine keeps that order.
            viewModel.setLocale(locale)
            localeStore.hide()
        }
    }
}
