/*
 * Links the pager and the view model's toastState in both directions with two coroutines. Each new
 * current page is written into toastState, and each value toastState emits scrolls the pager to
 * that index.
 */
package app.queue2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.queue.QueueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
fun CoroutineScope.PagerSectionEffect(
    pagerState: PagerState,
    viewModel: QueueViewModel,
) {
    launch {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.toastState.value = page
        }
    }

    launch {
        // collectLatest cancels a scroll that is still running when a newer index arrives. An
        // empty pager ignores the index.
        viewModel.toastState.collectLatest { indexCurrent ->
            if (pagerState.pageCount > 0) {
                pagerState.animateScrollToPage(indexCurrent)
            }
        }
    }
}
