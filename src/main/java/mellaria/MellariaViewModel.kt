/*
 * The screen depends on this contract: a loadable brand list, a PayPal flag, a navigation event
 * stream, and navigate for taps.
 */
package mellaria

import app.compose.viewmodel.BaseViewModel
import app.model.GifticonBrand
import app.result.Result
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MellariaViewModel : BaseViewModel {
    val state: StateFlow<Result<List<GifticonBrand>>>
    val effects: SharedFlow<Navigation>
    val isPaypalEnabled: Boolean
    fun navigate(navigation: Navigation)
}
