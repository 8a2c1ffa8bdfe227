/*
 * Binds a coupon detail view by finding its imageView, progress and webview children in order; the
 * first one not found ends the search with a NullPointerException naming it.
 */
package app.coupon

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.tortario.qandateacher.R
import databinding.CouponDetailBinding
import androidx.viewbinding.ViewBindings.findChildViewById

object CouponDetailBinder : (View) -> CouponDetailBinding {
    override fun invoke(view: View): CouponDetailBinding {
        // id holds whichever id was looked up last, so on failure it names the missing view, e.g.
        // R.id.progress when the progress bar is absent.
        var id: Int
        val progress: ProgressBar?
        val webview: WebView?
        id = R.id.imageView
        val imageView = findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.progress
            progress = findChildViewById<ProgressBar>(view, id)
            if (progress != null) {
                id = R.id.webview
                webview = findChildViewById<WebView>(view, id)
                if (webview != null) {
                    // Throws unless the root is a LinearLayout.
                    val root = view as LinearLayout
                    return CouponDetailBinding(
                        imageView,
                        progress,
                        webview
                    )
                }
            }
        }
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
