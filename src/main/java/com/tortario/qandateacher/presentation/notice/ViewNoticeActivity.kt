/*
 * Shows one notice: a title, a date and HTML content in a WebView. A "notice" Parcelable extra is
 * shown right away. Separately, an id is taken either from a deep-link string extra or from the
 * Long extra sent by NoticeActivity, and it is loaded with loadTeacherNotice. ViewWebViewClient
 * keeps page links out of the WebView and sends them to other activities. DeepLinkIntent builds
 * the back stack for the "qanda" scheme.
 */
package com.tortario.qandateacher.presentation.notice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import app.binding2.WebViewBinding
import app.notice.loadTeacherNotice
import app.qanda.api.TeacherNoticeApi
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.presentation.main.APPLINK
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import format.toDateText
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import timber.log.Timber

@DeepLink("qandateacher://notice/{notice_id}")
@AndroidEntryPoint(AppCompatActivity::class)
class ViewNoticeActivity : Hilt_ViewNoticeActivity() {
    @Inject
    lateinit var noticeEventRepository: TeacherNoticeApi

    // Read from the intent extra named after the property, "notice".
    private val notice by lazy { intent.getParcelableExtra<NoticeUiModel>("notice") }

    /**
     * NONE is enough because the binding is only used on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        // This flushes any pending binding updates now, before the toolbar is set and content is
        // filled in.
        binding.executePendingBindings()
        setSupportActionBar(binding.toolbar)

        // Deep links carry the id as text. For example, "42" becomes 42, while a missing value
        // becomes "" and, like "abc", fails to parse and gives -1.
        val noticeId = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val noticeId = intent.getStringExtra("notice_id") ?: ""
            try {
                noticeId.toLong()
            } catch (exception: NumberFormatException) {
                -1L
            }
        } else {
            // Here -1 is both the default for a missing extra and the sentinel that skips loading
            // below.
            intent.getLongExtra("notice_id", -1L)
        }

        // Both steps can run: a passed-in model is drawn first, and then a valid id also starts a
        // load.
        notice?.let { showNotice(it) }
        if (noticeId != -1L) {
            lifecycleScope.launch {
                loadTeacherNotice(noticeId)
            }
        }
    }

    fun showNotice(notice: NoticeUiModel) {
        binding.run {
            titleText.text = notice.title
            dateText.text = notice.createdAt.toDateText(this@ViewNoticeActivity)

            // With no content, only the title and date are set, and the WebView is left unloaded
            // and without this client.
            if (notice.content == null) return
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.javaScriptEnabled = true
            // A null base URL and the "text/html", "utf-8" arguments make the WebView treat the
            // content as a UTF-8 HTML document rather than a URL.
            webView.loadDataWithBaseURL(null, notice.content, "text/html", "utf-8", null)
            webView.webViewClient = ViewWebViewClient()
        }
    }

    private inner class ViewWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request makes this the string "null", which matches no branch below and falls
            // through to the default handling.
            val url = request?.url.toString()
            return when {
                // http and https links open in an outside app in a new task. Returning true stops
                // the WebView from navigating, even when no app handled the link and the error was
                // only logged.
                URLUtil.isNetworkUrl(url) -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (error: ActivityNotFoundException) {
                        Timber.e(error)
                    }
                    true
                }
                // Links with the app's own APPLINK prefix are sent as VIEW intents from this
                // activity, and the WebView does not load them.
                url.startsWith(APPLINK) -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                }
                url.startsWith("intent://") -> {
                    try {
                        // Only browsable activities, never a component that the page names
                        startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        })
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    } catch (e: URISyntaxException) {
                        Timber.e(e)
                    }
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        /**
         * The progress bar is hidden only when the WebView reports the page finished. This happens
         * only after content has been loaded.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }
    }

    object DeepLinkIntent {
        /**
         * Back stack for the deep link: main, notifications, then this screen.
         */
        @DeepLink("qanda://notice/{notice_id}")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val viewNoticeIntent = Intent(context, ViewNoticeActivity::class.java)
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            val mainIntent = Intent(context, MainActivity::class.java)

            return TaskStackBuilder.create(context).apply {
                // Main is added first, so it sits at the bottom. Back from the notice therefore
                // goes to notifications, then main.
                addNextIntent(mainIntent)
                addNextIntent(notificationIntent)
                addNextIntent(viewNoticeIntent)
            }
        }
    }
}
