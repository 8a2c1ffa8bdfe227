/*
 * Shows a withdrawal web page inside a WebView under a toolbar with an up button. onCreate sets up
 * the WebView with JavaScript and DOM storage, and exposes a JsBridge to the page as
 * "QandaWebView" so that page messages reach the back, toast and logging handlers. Then, in a
 * coroutine tied to the activity lifecycle, it fetches the base URL, appends landing/<locale> and
 * an optional withdrawalMethod query, refreshes an expired access token off the main thread, and
 * loads the URL with the token.
 */
package com.tortario.qandateacher.shop.presentation.withdrawal

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import accounts.dto.AuthTokenStore
import com.tortario.qandateacher.R
import common.BackHandler
import common.LoggingHandler
import common.QandaWebChromeClient
import common.ToastHandler
import app.qanda.api.ConfigRepository
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.prefs.TeacherPrefs
import app.review.ReviewLauncher
import tracking.AdjustTracker
import util.loadUrlWithToken

@AndroidEntryPoint(BaseActivity::class)
class CoinWithdrawActivity: Hilt_CoinWithdrawActivity() {
    @Inject lateinit var localStore: TeacherPrefs
    @Inject lateinit var tracker: ReviewLauncher
    @Inject lateinit var storeRepository: AdjustTracker
    /**
     * Supplies the base URL of the withdrawal page; the fetch runs inside the coroutine started in
     * onCreate.
     */
    @Inject lateinit var configRepository: ConfigRepository
    /**
     * Checked for expiry and forced to refresh before the page loads, then read for the token sent
     * with the URL.
     */
    @Inject lateinit var authTokenManager: AuthTokenStore

    /**
     * Assigned in onCreate before the coroutine starts, and that coroutine reads it when the page
     * loads.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_withdraw)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        webView = requireViewById(R.id.web_view)
        webView.run {
            webViewClient = WithdrawWebViewClient()
            WebView.setWebContentsDebuggingEnabled(false)
            addJavascriptInterface(
                JsBridge(
                    BackHandler(this@CoinWithdrawActivity),
                    ToastHandler(this@CoinWithdrawActivity),
                    LoggingHandler(this@CoinWithdrawActivity)
                ), "QandaWebView")
            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            webChromeClient = QandaWebChromeClient()
        }
        lifecycleScope.launch {
            // If fetching the base URL fails, the error is logged and nothing is loaded, so
            // the screen stays blank.
            runCatching { configRepository.fetchWithdrawBaseUrl() }
                .onSuccess { baseUrl ->
                    val url = Uri.parse(baseUrl).buildUpon()
                        .appendPath("landing")
                        .appendPath(localStore.locale)
                        .apply {
                            // The query is appended only when the extra is present; for example,
                            // an extra of "bank" with locale "en" yields
                            // <base>/landing/en?withdrawalMethod=bank.
                            if (intent.hasExtra("withdrawal_method")) {
                                appendQueryParameter(
                                    "withdrawalMethod",
                                    intent.getStringExtra("withdrawal_method")
                                )
                            }
                        }.build().toString()
                    if (authTokenManager.isAccessTokenExpired()) {
                        // The forced refresh runs on the IO dispatcher, and the coroutine waits
                        // for it, so the page never loads before the refresh returns.
                        withContext(Dispatchers.IO) {
                            authTokenManager.getValidAccessToken(force = true)
                        }
                    }
                    webView.loadUrlWithToken(url, authTokenManager.getAccessToken())
                }
                .onFailure { Timber.e(it) }
        }
    }

    class WithdrawWebViewClient: WebViewClient() {

    }

    // Receives messages posted by the web page through the "QandaWebView" interface.
    class JsBridge(
        val backHandler: () -> Unit,
        val toastHandler: (String) -> Unit,
        val loggingHandler: (Int) -> Unit
    ) {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(message: String) {
            // A message that is not valid JSON or lacks a "name" throws JSONException from this
            // call; names other than the three below are ignored.
            JSONObject(message).run {
                when (getString("name")) {
                    "goBack" -> backHandler()
                    "toast" -> {
                        toastHandler.invoke(getJSONObject("parameters").getString("text"))
                    }
                    "logging" -> {
                        // For logging, the "text" parameter is read as an integer, so a
                        // non-numeric value throws JSONException.
                        loggingHandler(getJSONObject("parameters").getInt("text"))
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
