/*
 * Returns a back handler that reads canGoBack each time it runs, calling onBack when true and
 * otherwise only tracking a navigation:back event.
 */
package app.main

import androidx.compose.runtime.State
import webview.WebTracker

fun BackNavigationAction(
    onBack: () -> Unit,
    webTracker: WebTracker,
    canGoBack: State<Boolean>
): () -> Unit {
    return {
        if (canGoBack.value) {
            onBack()
        } else {
            webTracker.track("navigation:back", "{}")
        }
    }
}
