package graphics

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

/** Draws the given drawable with a fixed intrinsic size. */
class FixedSizeDrawable(drawable: Drawable, private val width: Int, private val height: Int) : InsetDrawable(drawable, 0) {
    override fun getIntrinsicWidth() = width
    override fun getIntrinsicHeight() = height
}
