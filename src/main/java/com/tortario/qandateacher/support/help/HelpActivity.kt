package com.tortario.qandateacher.support.help

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.help.SupportPage
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows the help (customer-centre) web page; the page given in the intent is sent as its origin.
 */
@AndroidEntryPoint(BaseActivity::class)
class HelpActivity : Hilt_HelpActivity() {
    private val viewModel: HelpViewModel by viewModels()
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
        setContentView(webView)

        val page = intent.getSerializableExtra(EXTRA_SUPPORT_PAGE) as? SupportPage
        lifecycleScope.launch {
            // If the URL cannot be built (e.g. the me request fails), the error is logged and the
            // page stays empty.
            runCatching { viewModel.getUrl(page) }
                .onSuccess { webView.loadUrl(it) }
                .onFailure { Timber.e(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_SUPPORT_PAGE = "support_page"

        fun createIntent(context: Context, page: SupportPage?): Intent =
            Intent(context, HelpActivity::class.java).putExtra(EXTRA_SUPPORT_PAGE, page)
    }
}
