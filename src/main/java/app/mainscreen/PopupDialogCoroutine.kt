/*
 * Builds and shows a web-view dialog that renders a notice's HTML content. The code inflates the
 * layout, binds its views to the dialog, wires the two buttons, configures and loads the web view,
 * and only then shows the dialog. The hide button also passes the notice to the view model's
 * hideToday.
 */
package app.mainscreen

import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.dialog.PopupWebViewClient
import app.dialog.WebPopupDialog
import app.model3.PopupNotice
import app.popup.PopupOptions
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity

internal fun MainActivity.showPopupDialog(notice: PopupNotice) {
    val options = PopupOptions(0)

    // Launched in lifecycleScope, so the hide call is cancelled along with the activity's
    // lifecycle.
    val hideAction: () -> Unit = {
        lifecycleScope.launch { viewModel.hideToday(notice) }
    }
    WebPopupDialog(this, options).apply {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
        titleView = view.findViewById(R.id.btn_hide)
        contentView = view.findViewById(R.id.btn_close)
        val bottomContainer = view.findViewById<LinearLayout>(R.id.container_bottom)
        webView = view.findViewById(R.id.webview)
        progressBar = view.findViewById(R.id.progress)

        contentView.setOnClickListener {
            dismiss()
        }

        // Dismisses first, so the dialog closes without waiting for the hide coroutine.
        titleView.setOnClickListener {
            dismiss()
            hideAction()
        }

        contentView.visibility = View.GONE
        titleView.visibility = View.GONE

        webView.apply {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setInitialScale(1)
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            settings.useWideViewPort = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            settings.loadWithOverviewMode = true
            isScrollbarFadingEnabled = false
        }.also {
            it.webViewClient = PopupWebViewClient(this)
            // Exposes this dialog to page scripts under the name PopupDialog.
            it.addJavascriptInterface(this, "PopupDialog")
        }

        // Wraps the notice in a page whose CSS caps images at 100% width and clears body margins.
        webView.loadDataWithBaseURL(
            null,
            "<html><head><style>img{max-width: 100%; width:auto; height: auto;} body{margin:0;padding:0;}</style></head><body>${notice.content}</body></html>",
            "text/html", "utf-8", null
        )

        setCancelable(false)
        // Must come before setContentView, because Android rejects window features that are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        show()
    }
}
