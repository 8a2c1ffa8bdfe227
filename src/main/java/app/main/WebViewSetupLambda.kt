/*
 * Prepares a newly created WebView for the hosted page and connects it to native actions. The
 * settings turn on JavaScript and DOM storage, allow mixed content in compatibility mode, enable
 * pinch zoom without on-screen buttons, and use a wide viewport in overview mode. It then
 * registers a WebViewBridge around a WebViewHandler tied to this same WebView, context, view model
 * and both launchers, under the script name QandaWebView.
 */
package app.main

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import android.webkit.WebSettings
import android.webkit.WebView
import app.mainscreen.MainScreen
import app.mainscreen.WebViewBridge
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions

class WebViewSetupLambda(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val context: Context,
    private val viewModel: MainScreen,
    private val cameraLauncher: ActivityResultLauncher<ImagePickerOptions>,
    private val tutorialLauncher: ActivityResultLauncher<String>
) : (WebView) -> Unit {
    override fun invoke(wv: WebView) {
        wv.settings.apply {
            // JavaScript has to be on for page scripts to call the interface registered below.
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Built-in zoom with displayZoomControls false gives pinch zoom without the zoom
            // buttons.
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
        }
        // This static switch applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // Pages see the QandaWebView object from their next load onward, so registering it during
        // setup, before any URL loads, makes it available to the first page.
        wv.addJavascriptInterface(
            WebViewBridge(
                WebViewHandler(
                    onBack = onBack,
                    onClose = onClose,
                    webView = wv,
                    context = context,
                    viewModel = viewModel,
                    cameraLauncher = cameraLauncher,
                    tutorialLauncher = tutorialLauncher
                )
            ),
            "QandaWebView"
        )
    }
}
