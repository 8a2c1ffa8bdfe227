package util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide

/** Dp in pixels of the current density. */
@Composable
fun dpToPx(dp: Int): Float = with(LocalDensity.current) { dp.dp.toPx() }

/** Dp in pixels of the screen. */
val Int.px: Float get() = this * Resources.getSystem().displayMetrics.density

/** Loads url into this view with Glide, showing placeHolder while loading and error on failure. */
fun ImageView.loadImage(url: String?, placeHolder: Drawable?, error: Drawable?) {
    Glide.with(this).load(url).placeholder(placeHolder).error(error).into(this)
}

/** Opens url with the teacher's access token as a bearer Authorization header. */
fun WebView.loadUrlWithToken(url: String, token: String?) {
    loadUrl(url, mapOf("Authorization" to "Bearer $token"))
}
