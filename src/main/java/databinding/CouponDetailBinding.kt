package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/** The views of layout frag_shop_coupon_detail, as CouponDetailBinder finds them. */
class CouponDetailBinding(val imageView: ImageView, val progress: ProgressBar, val webview: WebView) : ViewBinding {
    override fun getRoot() = imageView.parent as View
}
