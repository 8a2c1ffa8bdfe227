package app.notice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tortario.qandateacher.presentation.main.APPLINK
import com.tortario.qandateacher.presentation.notice.ViewHiddenNoticeActivity
import java.net.URISyntaxException
import timber.log.Timber

class NoticeWebViewClient(private val activity: ViewHiddenNoticeActivity) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The bar is hidden only after the page has loaded, so it stays visible for the whole
        // load.
        activity.binding.progressBar.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request gives the text "null", which is not a network URL.
        val url = request?.url.toString()
        when {
            URLUtil.isNetworkUrl(url) -> {
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                // Returning true stops the WebView from loading the URL itself, even when no app
                // could open it.
                return true
            }
            url.startsWith(APPLINK) -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            url.startsWith("intent://") -> {
                try {
                    // Only let web content open browsable activities, never a fixed component
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    // The selector is cleared as well as the component, because a selector would
                    // otherwise let the parsed intent choose its target.
                    intent.selector = null
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                } catch (e: URISyntaxException) {
                    Timber.e(e)
                }
                return true
            }
            else -> {
                // The default implementation returns false, so the WebView loads these URLs
                // itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
