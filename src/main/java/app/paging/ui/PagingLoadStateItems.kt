/*
 * Turns the load states of a LazyPagingItems into at most one extra lazy-list item whose content
 * comes from an ErrorItemRenderer. The branches are tested in order, so an empty finished list
 * beats loading, refresh loading beats append loading, and a refresh error beats an append error;
 * otherwise nothing is added.
 */
package app.paging.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Adds empty, loading and error items to a LazyColumn based on paging states.
 */
fun LazyListScope.addLoadStateItems(
    pagingItems: LazyPagingItems<*>,
    renderer: ErrorItemRenderer
) {
    // Empty list
    if (pagingItems.loadState.refresh is LoadState.NotLoading && pagingItems.loadState.append.endOfPaginationReached && pagingItems.itemCount == 0) {
        // renderer.run brings the renderer into scope so its LazyItemScope extension showItem can
        // be called.
        item { renderer.run { showItem() } }
    }
    // Initial loading
    else if (pagingItems.loadState.refresh is LoadState.Loading) { item { renderer.run { showProgress(Modifier.fillParentMaxSize()) } } }

    // next page loading
    else if (pagingItems.loadState.append is LoadState.Loading) { item { renderer.run { showLoading() } } }

    // Error
    else if (pagingItems.loadState.refresh is LoadState.Error) {
        item {
            val error = pagingItems.loadState.refresh as LoadState.Error
            renderer.run { showError(Modifier.fillParentMaxSize(), error.error, pagingItems::retry) }
        }
    }
    // Error append
    else if (pagingItems.loadState.append is LoadState.Error) {
        item {
            val error = pagingItems.loadState.append as LoadState.Error
            renderer.run { showAppendError(error.error, pagingItems::retry) }
        }
    }
}
