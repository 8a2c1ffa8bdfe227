/*
 * Span callback that gives every item the same span, the constructor value, whatever the scope
 * reports.
 */
package mellaria

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class StableKeyFactory(private val itemKey: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(itemKey)
    }
}
