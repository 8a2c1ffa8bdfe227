/*
 * Mirrors WebView load events into the MainScreen view model. A page start hides the content and
 * marks it refreshing. A page finish clears refreshing, hides the loader and tracks a firstView
 * event. Load and SSL errors make the content visible before the base class handles them.
 */
package app.main

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import app.mainscreen.MainScreen
import webview.WebTracker
import webview.WebViewClientBase

class ProfileWebViewClient(
    context : Context,
    private val webTracker : WebTracker,
    private val viewModel : MainScreen
) : WebViewClientBase(context) {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        viewModel.setRefreshing(false)

        // Runs only when the view model reports refreshing has ended after the update above.
        if (viewModel.isRefreshing.not()) {
            viewModel.hideLoader()
            webTracker.track("view:firstView", "{}")
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewModel.setVisible(false)
        viewModel.setRefreshing(true)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Visibility is set before the base handler runs, whatever that handler does next.
        viewModel.setVisible(true)

        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        viewModel.setVisible(true)

        super.onReceivedSslError(view, handler, error)
    }
}
