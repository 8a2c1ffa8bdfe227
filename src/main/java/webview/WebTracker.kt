package webview

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

/**
 * The home page's WebView as the screen drives it: events are dispatched to the page as DOM
 * events named [track]'s event with the data as detail; reload reloads the page.
 */
class WebTracker(val scope: CoroutineScope) {
    var webView: WebView? = null

    fun track(event: String, data: String) {
        webView?.let { wv ->
            wv.post { wv.evaluateJavascript("window.dispatchEvent(new CustomEvent('$event', {detail: $data}))", null) }
        }
    }

    fun reload() {
        webView?.reload()
    }
}
