package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainActivity

/**
 * Suspends until loggingLocale completes or the calling coroutine is cancelled.
 */
internal suspend fun MainActivity.initObserverCollect() {
    // Keeps the flow collected; the emitted results are ignored.
    viewModel.loggingLocale
        .collect { }
}
