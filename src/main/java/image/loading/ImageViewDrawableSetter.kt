/*
 * Wraps an ImageView as a (Drawable?) -> Unit callback, so invoking it shows the drawable, or
 * clears the image on null.
 */
package image.loading

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Sets the given drawable on [imageView].
 */
class ImageViewDrawableSetter(
    private val imageView: ImageView
): (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

}
