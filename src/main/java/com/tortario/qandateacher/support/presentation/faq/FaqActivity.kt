/*
 * Shows an FAQ web page in a WebView and can be opened by deep link. In a coroutine tied to the
 * activity lifecycle, it asks the config repository for the FAQ base URL, adds the access token,
 * package name and locale as query parameters, and loads the result. The page runs with JavaScript
 * on and gets a bridge whose delegate is a navigator built from this activity. The nested builder
 * sets up a back stack that ends on this screen.
 */
package com.tortario.qandateacher.support.presentation.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import accounts.dto.AuthTokenStore
import app.model3.WebUrl
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository
import baseapp.presentation.BaseActivity
import graph.AppGraph
import logging.Logs
import app.binding.WebViewBinding
import support.faq.FaqActionsBridge
import support.faq.FaqNavigator
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import com.tortario.qandateacher.support.presentation.support.SupportActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@DeepLink("qandateacherdir://faq")
@AndroidEntryPoint(BaseActivity::class)
class FaqActivity : Hilt_FaqActivity() {
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var localStore: TeacherPrefs
    @Inject lateinit var authTokenStore: AuthTokenStore

    /**
     * NONE mode skips locking, so the binding must only be read on the main thread. The layout is
     * inflated the first time onCreate reads viewBinding.
     */
    private val viewBindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.actv_faq, null, false)
        // If the layout has no faq_webview, this fails at once and names the missing resource.
        val faqWebview = view.findViewById<WebView>(R.id.faq_webview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.faq_webview))
            )
        WebViewBinding(view as LinearLayout, faqWebview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.rootView)

        lifecycleScope.launch {
            // A failed fetch is only logged, which leaves the WebView empty. For example, base B
            // becomes B/?token=T&app_id=P&service_locale=L.
            runCatching { configRepository.getWebUrl(WebUrl.FAQ_WEB_URL) }
                .onSuccess { url -> onLoadUrl(url.plus("/?")
                    .plus("token=${authTokenStore.getAccessToken()}&")
                    .plus("app_id=${packageName}&")
                    .plus("service_locale=${localStore.locale}"))
                }
                .onFailure { Timber.e(it) }
        }
    }

    private fun onLoadUrl(url: String) {
        // the query carries the access token, so only the part before it is logged
        Logs.logMessage("webUrl = ${url.substringBefore("?")}")

        viewBinding.faqWebview.apply {
            // A plain WebViewClient keeps links inside this WebView instead of passing them to
            // another app.
            webViewClient = WebViewClient()
            // Clearing the cache and using LOAD_NO_CACHE make each visit fetch the page fresh.
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            loadUrl(url)
            val fbi = FaqActionsBridge()
            fbi.setDelegate(FaqNavigator(this@FaqActivity))
            addJavascriptInterface(fbi, "WebFAQInterface")
        }
    }

    /**
     * This is declared after viewBindingDelegate so the delegate already exists when this property
     * is set up during construction.
     */
    val viewBinding by viewBindingDelegate

    object ViewNoticeDeepLinks {

        @DeepLink
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val faqDeepLinkIntent = Intent(context, FaqActivity::class.java)
            val supportIntent = Intent(context, SupportActivity::class.java)
            val homeIntent = AppGraph.settingNavigator.newIntent(context)
            val login = AppGraph.appNavigator.createLoginIntent(context)

            // The last intent added ends up on top, so pressing back from the FAQ goes to support,
            // then the settings navigator's screen, then login.
            return TaskStackBuilder.create(context)
                .addNextIntent(login)
                .addNextIntent(homeIntent)
                .addNextIntent(supportIntent)
                .addNextIntent(faqDeepLinkIntent)
        }
    }
}
