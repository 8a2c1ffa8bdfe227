/*
 * Returns a callback that launches a tracker reload in the tracker's own scope and hides the
 * content.
 */
package app.main

import kotlinx.coroutines.launch
import app.mainscreen.MainScreen
import webview.WebTracker

fun ReloadAction(
    webTracker: WebTracker,
    viewModel: MainScreen
): () -> Unit {
    return {
        webTracker.scope.launch { webTracker.reload() }
        viewModel.setVisible(false)
    }
}
