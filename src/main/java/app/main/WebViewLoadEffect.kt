/*
 * Marks the screen refreshing, stores the URL as the token, then tracks every answer under the
 * access token. A success sends its data, an error sends a fixed fail payload, and any other
 * result sends nothing.
 */
package app.main

import kotlinx.coroutines.flow.collectLatest
import app.mainscreen.MainScreen
import app.result.Result
import webview.WebTracker

suspend fun WebViewLoadEffect(
    viewModel: MainScreen,
    url: String?,
    webTracker: WebTracker
) {
    viewModel.setRefreshing(true)
    viewModel.setToken(url)
    // collectLatest cancels handling of an older result once a newer one arrives, and this call
    // suspends for as long as the flow stays open.
    viewModel.answerFlow.collectLatest { result ->
        when (result) {
            is Result.Success -> {
                webTracker.track(
                    viewModel.accessToken,
                    result.data
                )
            }
            is Result.Error -> {
                webTracker.track(
                    viewModel.accessToken,
                    """{result: "fail"}"""
                )
            }
            else -> Unit
        }
    }
}
