/*
 * Shows a full-screen error page whose wording, button and log visibility depend on one of three
 * error states. onCreate works out the state from the error text in the launching intent. If that
 * text doesn't mention a WebView, it uses the package that installed the app instead. Three when
 * expressions then map the state to button text, description and log visibility, and a click
 * listener maps it to an action. The contact line is rendered from HTML, and each occurrence of
 * the contact text in it becomes a link to the in-app FAQ deep link.
 */
package com.tortario.qandateacher.baseapp.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import com.tortario.qandateacher.R
import app.databinding2.ErrorContentBinding
import intentextras.StringIntentExtra
import java.util.regex.Pattern
import javax.inject.Inject
import app.chat.report.FeedbackSource
import tracking.AdjustTracker

/**
 * Hilt_ErrorActivity, supplied by Hilt, extends BaseActivity and injects fields inside
 * super.onCreate, so firebaseTracker is only usable after that call.
 */
@AndroidEntryPoint(BaseActivity::class)
class ErrorActivity : Hilt_ErrorActivity() {

    @Inject
    lateinit var firebaseTracker: AdjustTracker

    /**
     * Read from the launching intent's extras; when the extra is absent it is null, the WebView
     * check fails and the installer check decides the state.
     */
    private val errorInfo: String? by StringIntentExtra(null)

    /**
     * Created on first access without synchronization, which holds because it is only touched from
     * onCreate on the main thread.
     */
    private val binding: ErrorContentBinding by lazy(LazyThreadSafetyMode.NONE) {
        ErrorContentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Passes the raw error text, possibly null, to the layout's message binding variable.
        binding.message = errorInfo

        firebaseTracker.logEvent("error_screen_view")

        // The WebView check wins over the installer check: an errorInfo of "Missing WebView
        // package" matches case-insensitively and yields WebViewError whatever the installer is.
        val errorState =
            if (errorInfo?.contains("webview", true) == true)
                ErrorState.WebViewError
            else packageManager.getInstallerPackageName(packageName).let {
                val feedbackSource: FeedbackSource = when (it) {
                    "com.android.vending" -> FeedbackSource.PlayStoreSource
                    "com.google.android.feedback" -> FeedbackSource.GoogleFeedbackSource
                    else -> FeedbackSource.UnknownSource(it)
                }
                when (feedbackSource) {
                    is FeedbackSource.PlayStoreSource,
                    is FeedbackSource.GoogleFeedbackSource -> {
                        ErrorState.TemporaryError
                    }
                    is FeedbackSource.UnknownSource -> {
                        ErrorState.SideLoadError
                    }
                }
            }

        val buttonTextRes = when (errorState) {
            ErrorState.WebViewError -> {
                R.string.action_playstore
            }
            ErrorState.TemporaryError -> {
                R.string.btn_refresh
            }
            ErrorState.SideLoadError -> {
                R.string.action_playstore
            }
        }

        val descriptionRes = when (errorState) {
            ErrorState.WebViewError -> {
                R.string.webview_error
            }
            ErrorState.TemporaryError -> {
                R.string.error_temporary_desc
            }
            ErrorState.SideLoadError -> {
                R.string.side_load_error
            }
        }

        // Only the temporary error shows the scrollable error log; the other two states send the
        // user to the store instead.
        binding.includedLayout.svErrorLog.isVisible = when (errorState) {
            ErrorState.WebViewError -> {
                false
            }
            ErrorState.TemporaryError -> {
                true
            }
            ErrorState.SideLoadError -> {
                false
            }
        }
        binding.includedLayout.tvErrorSubTitle.text = getString(descriptionRes)

        binding.includedLayout.btnRetry.text = getString(buttonTextRes)

        binding.includedLayout.btnRetry.setOnClickListener {
            when (errorState) {
                ErrorState.WebViewError -> {
                    val appPackageName = packageName
                    // Tries the store app's market scheme first; if no activity can handle it,
                    // ActivityNotFoundException opens the web page for the same package id.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")
                            )
                        )
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    }
                    // Closes the error screen once the store has been opened.
                    this@ErrorActivity.finish()
                }
                ErrorState.TemporaryError -> {
                    // Restarts at the main screen; CLEAR_TASK together with NEW_TASK removes the
                    // existing task, including this activity, so no explicit finish is needed.
                    startActivity(
                        AppGraph.appNavigator.newMainIntent(this@ErrorActivity)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                }
                ErrorState.SideLoadError -> {
                    val appPackageName = packageName
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")
                            )
                        )
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    }
                    this@ErrorActivity.finish()
                }
            }

        }

        // Compiled from the same contact string that is bolded below, so it matches the rendered
        // plain text once fromHtml has stripped the tags.
        val pattern = Pattern.compile(getString(R.string.contact))
        binding.tvContact.text = HtmlCompat.fromHtml(
            getString(
                R.string.error_temporary_contact,
                "<b>${getString(R.string.contact)}</b>"
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Every match of the contact text becomes a link to the FAQ screen.
        val tvContact = binding.tvContact
        val spannable: Spannable = SpannableString.valueOf(tvContact.text)
        // The only scheme, so every match ends up with a URL built from it.
        val schemes = arrayOf("qandateacherdir://faq")
        val matcher = pattern.matcher(spannable)
        var hasMatches = false
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val prefixes = schemes.toList().toTypedArray()
            var url = ""
            var hasPrefix = false
            for (prefix in prefixes) {
                if (url.regionMatches(0, prefix, 0, prefix.length, false)) {
                    hasPrefix = true
                    if (!url.regionMatches(0, prefix, 0, prefix.length, false)) {
                        url = prefix + url.substring(prefix.length)
                    }
                    break
                }
            }
            if (!hasPrefix && prefixes.isNotEmpty()) {
                url = prefixes[0] + url
            }
            // EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is inserted at either end
            // of the matched range.
            spannable.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            hasMatches = true
        }
        // With no match, the HTML-rendered text is left as it is and no movement method is
        // installed.
        if (hasMatches) {
            tvContact.text = spannable
            val movementMethod: MovementMethod? = tvContact.movementMethod
            // Without LinkMovementMethod, URLSpans are drawn as links but taps do nothing; it is
            // set only when links are marked clickable and no LinkMovementMethod is already
            // present.
            if ((movementMethod == null || movementMethod !is LinkMovementMethod) && tvContact.linksClickable) {
                tvContact.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Because these objects form a sealed class, the when expressions for button text, description
     * and log visibility need no else branch, so a new state won't compile until each of them
     * handles it.
     */
    sealed class ErrorState {
        object WebViewError : ErrorState()
        object SideLoadError : ErrorState()
        object TemporaryError : ErrorState()
    }
}
