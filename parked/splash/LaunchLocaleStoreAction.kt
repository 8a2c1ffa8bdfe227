package splash

import e0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchLocaleStoreAction(
    private val localeStore: e3_2,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Launched in scope, so invoke never waits for localeStore.c() to finish.
        scope.launch {
            localeStore.c()
        }
    }
}
