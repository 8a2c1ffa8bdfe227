package app.paging.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Provides composable content for rendering paging states (empty, loading and error).
 */
interface ErrorItemRenderer {
    /**
     * Full-screen variant: callers pass a modifier sized to the list viewport, unlike
     * showAppendError.
     */
    @Composable
    fun showError(
        modifier: Modifier,
        error: Throwable,
        retry: () -> Unit
    ) {
        RetryButton(
            modifier = modifier,
            error = error,
            onClickRetry = { retry() },
        )
    }

    @Composable
    fun showLoading() {
        LoadingIndicator()
    }

    @Composable
    fun showProgress(modifier: Modifier) {
        ProgressIndicator(modifier)
    }

    // Shown when the list is empty and no more pages are coming
    @Composable
    fun LazyItemScope.showItem()

    /**
     * Footer retry after a failed append; RetryButton's default modifier keeps it at content size.
     */
    @Composable
    fun showAppendError(
        error: Throwable,
        retry: () -> Unit
    ) {
        RetryButton(
            error = error,
            onClickRetry = { retry() },
        )
    }
}
