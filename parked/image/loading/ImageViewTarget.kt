package image.loading

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Image target that shows drawables in [placeholderView] or [imageView], or hands them
 * to [callback]. The [RequestCallback] arguments are accepted but not used.
 */
class ImageViewTarget(
    private val callback: ImageViewDrawableSetter,
    private val imageView: ImageView,
    callbacks: RequestCallback,
    private val placeholderView: ImageView,
    placeholderCallback: RequestCallback
): l5.a_2 {

    override fun e(drawable: Drawable?) {
        placeholderView.setImageDrawable(drawable)
    }

    override fun f(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    /**
     * This goes through callback, so the drawable lands on the view that setter wraps, which may
     * differ from imageView.
     */
    override fun g(drawable: Drawable?) {
        callback(drawable)
    }

}
