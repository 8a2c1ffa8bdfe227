/*
 * Implements ErrorItemRenderer so that the coin history list draws its error item as the
 * empty-history view.
 */
package app.coin2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paging.ui.ErrorItemRenderer

class CoinHistoryLoadingStateHandler : ErrorItemRenderer {
    @Composable
    override fun LazyItemScope.showItem() {
        // The empty state fills the list's viewport.
        EmptyCoinHistory(Modifier.fillParentMaxSize(1.0f))
    }
}
