package webview

import android.content.Context
import android.webkit.WebViewClient

/** The app's WebViewClient base; the framework's defaults apply (an SSL error cancels the load). */
open class WebViewClientBase(val context: Context) : WebViewClient()
