/*
 * On each configuration signal, reads a fresh span count from the provider and stores it in state,
 * which triggers recomposition.
 */
package mellaria

import androidx.compose.runtime.MutableState

internal class SpanCountObserver(
    private val host: ShopFragment,
    private val spanCountState: MutableState<Int>,
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        val spanCountProvider = host.spanCountProvider
        spanCountState.value = spanCountProvider.get()
    }
}
