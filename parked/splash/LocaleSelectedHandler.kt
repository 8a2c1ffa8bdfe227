package splash

import e0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.support.LoginLocaleState

/**
 * Handles changes to the user-selected application locale.
 */
class LocaleSelectedHandler(
    private val scope: CoroutineScope,
    private val viewModel: LoginLocaleState,
    private val localeStore: e3_2,
) : (String) -> Unit {
    override fun invoke(locale: String) {
        scope.launch {
            // The locale is set before localeStore.b() runs; one coroutine keeps that order.
            viewModel.setLocale(locale)
            localeStore.b()
        }
    }
}
