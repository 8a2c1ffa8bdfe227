package app.main

import kotlinx.coroutines.flow.collectLatest
import result.LoadResult
import viewmodel.WebViewModel
import webview.WebTracker

suspend fun WebViewLoadEffect(
    viewModel: WebViewModel,
    url: String,
    webTracker: WebTracker
) {
    viewModel.setRefreshing(true)
    viewModel.setToken(url)
    // collectLatest cancels tracking for a result once a newer one arrives.
    viewModel.getAnswerFlow().collectLatest { result ->
        when (result) {
            is LoadResult.Success -> {
                webTracker.track(
                    viewModel.getAccessToken(),
                    result.data
                )
            }
            is LoadResult.Failure -> {
                webTracker.track(
                    viewModel.getAccessToken(),
                    """result: "fail""""
                )
            }
            else -> Unit
        }
    }
}
