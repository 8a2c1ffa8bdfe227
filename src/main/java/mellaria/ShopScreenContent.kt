/*
 * Builds the shop screen: it seeds span-count state from the injected provider, makes the Mellaria
 * view model factory available through LocalViewModel, and renders the grid.
 */
package mellaria

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import app.compose.viewmodel.LocalViewModel

@Composable
internal fun ShopScreenContent(host: ShopFragment) {
    val spanCountProvider = host.spanCountProvider
    val spanCount = spanCountProvider.get()
    // remember keeps only the first value; later updates come only from the observer registered
    // below.
    val spanCountState = remember { mutableStateOf(spanCount) }
    CompositionLocalProvider(
        LocalViewModel provides MellariaViewModelProvider,
    ) {
        ShopGridContent(host, spanCountState)
    }
    // Re-reads the span count whenever the configuration changes.
    remember(host) {
        // Keyed on host, so the observer is registered once for each fragment; LiveData removes it
        // when the view lifecycle is destroyed.
        host.configChangeSignal.value.observe(host.viewLifecycleOwner, Observer(SpanCountObserver(host, spanCountState)))
    }
}
