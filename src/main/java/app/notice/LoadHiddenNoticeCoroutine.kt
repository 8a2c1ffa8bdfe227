/*
 * Loads a hidden notice by id and shows it in ViewHiddenNoticeActivity. The title and formatted
 * date go to text views, and HTML content, when present, is rendered in a WebView that uses
 * NoticeWebViewClient. A failed lookup is only logged with Timber.
 */
package app.notice

import android.annotation.SuppressLint
import android.webkit.WebSettings
import format.toDateText
import timber.log.Timber
import com.tortario.qandateacher.presentation.notice.ViewHiddenNoticeActivity

@SuppressLint("SetJavaScriptEnabled")
suspend fun ViewHiddenNoticeActivity.loadHiddenNotice(noticeId: String) {
    runCatching {
        // checkNotNull turns a null result into an IllegalStateException, so a missing notice ends
        // in onFailure rather than onSuccess.
        checkNotNull(noticeEventRepository.getHiddenNotices(noticeId))
    }
        .onSuccess { notices ->
            binding.apply {
                titleText.text = notices.title
                dateText.text = notices.createdAt.toDateText(this@loadHiddenNotice)
                // The client and settings are set before loading, so link taps and page-finished
                // events go through NoticeWebViewClient. Null content leaves the WebView
                // untouched.
                notices.content?.let { content ->
                    webView.webViewClient = NoticeWebViewClient(this@loadHiddenNotice)
                    webView.settings.layoutAlgorithm =
                        WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    webView.settings.javaScriptEnabled = true
                    binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }
            }
        }
        .onFailure {
            Timber.e(it)
        }
}
