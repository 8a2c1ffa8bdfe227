/*
 * Shows one coupon from the fragment arguments, as a web page when couponUrl is non-empty, else as
 * an image when couponImg is. On each resume the web path configures the web view and, in a
 * view-lifecycle coroutine, refreshes an expired token before loading the URL with it;
 * CouponWebViewClient shows the progress bar during each page load. useCoupon asks the view model
 * to mark the coupon used and reports the result in a snackbar.
 */
package app.coupon

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import accounts.dto.AuthTokenStore
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.model.TeacherCoupon
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailActivity
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailViewModel
import baseapp.presentation.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import logging.Logs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import util.loadImage
import util.loadUrlWithToken
import util.px
import viewbinding.viewBinding
import com.tortario.qandateacher.R
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ShopCouponDetailFragment : Hilt_ShopCouponDetailFragment(R.layout.frag_shop_coupon_detail) {
    /**
     * Built by CouponDetailBinder, so the layout must contain imageView, progress and webview or
     * binding throws.
     */
    private val binding by viewBinding(CouponDetailBinder)
    /**
     * Read once on first use; throws if the fragment has no arguments or "coupon" is absent or not
     * a TeacherCoupon.
     */
    private val coupon by lazy { requireArguments().getSerializable("coupon") as TeacherCoupon }
    private val viewModel: ShopCouponDetailViewModel by viewModels()

    @Inject
    lateinit var authTokenManager: AuthTokenStore

    /**
     * Runs on every resume, so each return reloads the page or image; if both fields are null or
     * empty, the views keep their layout visibility.
     */
    override fun onResume() {
        super.onResume()
        when {
            !coupon.couponUrl.isNullOrEmpty() -> {
                binding.imageView.visibility = View.GONE
                binding.webview.visibility = View.VISIBLE
                val url = coupon.couponUrl!!
                binding.webview.webViewClient = CouponWebViewClient()
                binding.webview.settings.javaScriptEnabled = true
                binding.webview.settings.setSupportMultipleWindows(true)
                binding.webview.settings.useWideViewPort = true
                binding.webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                binding.webview.settings.loadWithOverviewMode = true
                binding.webview.isScrollbarFadingEnabled = false
                // Launched in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    setWebView(url)
                }
            }
            !coupon.couponImg.isNullOrEmpty() -> {
                binding.imageView.visibility = View.VISIBLE
                binding.webview.visibility = View.GONE

                // The spinner is passed as the placeholder and started before loading; its sizes
                // use the px extension.
                val circularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                    strokeWidth = 5.px
                    centerRadius = 20.px
                    setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    start()
                }
                binding.imageView.loadImage(
                    coupon.couponImg,
                    placeHolder = circularProgressDrawable,
                    error = ContextCompat.getDrawable(requireContext(), R.drawable.qds_ic_placeholder_insets)
                )
            }
        }
    }

    /**
     * Inner so its callbacks can reach the fragment's binding.
     */
    private inner class CouponWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.progress.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progress.visibility = View.VISIBLE
        }
    }

    // Refreshes an expired access token before the page is loaded with it.
    private suspend fun setWebView(url: String) {
        if (authTokenManager.isAccessTokenExpired()) {
            // A failed refresh other than a cancellation is only logged; the page still loads with
            // whatever getAccessToken returns.
            try {
                // Dispatchers.IO keeps the forced refresh off the main thread.
                withContext(Dispatchers.IO) {
                    authTokenManager.getValidAccessToken(force = true)
                }
            } catch (e: Throwable) {
                // Rethrowing lets cancellation end the coroutine instead of going on to load the
                // page.
                if (e is CancellationException) throw e
                Logs.logThrowable(e)
            }
        }
        // The token is read after any refresh attempt, whether it succeeded or not.
        binding.webview.loadUrlWithToken(url, token = authTokenManager.getAccessToken())
    }

    /**
     * Needs the fragment's view to exist, since the coroutine runs in its lifecycle scope; each
     * failure offers a retry that calls this method again.
     */
    fun useCoupon() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception thrown by viewModel.useCoupon becomes a failed result instead of
            // ending the coroutine.
            val result = runCatching { viewModel.useCoupon(coupon.id) }
            // On success the activity's toolbar_text view is hidden; the cast throws if the host
            // is another activity.
            if (result.isSuccess) {
                ((activity as ShopCouponDetailActivity).requireViewById<View>(R.id.toolbar_text)).visibility = View.GONE
                Snackbar.make(binding.imageView, getString(R.string.snack_coupon_used_success), Snackbar.LENGTH_SHORT).show()
            }
            if (result.isFailure)
                Snackbar.make(binding.imageView, getString(R.string.error_retry), Snackbar.LENGTH_SHORT)
                    .setAction(R.string.btn_retry) { useCoupon() }.show()
        }
    }

    companion object
}
