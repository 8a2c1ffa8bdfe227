package image.loading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.Target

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
): Target {

    override fun onStart(placeholder: Drawable?) {
        placeholderView.setImageDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        imageView.setImageDrawable(error)
    }

    /**
     * This goes through callback, so the drawable lands on the view that setter wraps, which may
     * differ from imageView.
     */
    override fun onSuccess(result: Drawable) {
        callback(result)
    }

}
