/*
 * Wraps an Android Drawable as a Compose Painter. DrawableCallback increments invalidateCount and
 * rewrites setDrawableSize, both of which are snapshot state. onDraw reads the counter, so each
 * invalidation triggers a redraw, and intrinsicSize reports the stored size. The callback is
 * attached only in onRemembered and detached in onForgotten or onAbandoned. Those same hooks start
 * and stop animatable drawables.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws [Drawable]s.
 */
internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * Snapshot state read inside onDraw, so each increment from the callback causes Compose to
     * redraw.
     */
    internal var invalidateCount by mutableStateOf(0)
    /**
     * Begins at the drawable's intrinsic size, or Size.Unspecified if either dimension is
     * negative, and is refreshed on every invalidation.
     */
    internal var setDrawableSize by mutableStateOf(drawable.intrinsicSize)
    /**
     * Lazy, so the callback is built on first remember and the same instance is reused afterwards.
     */
    private val callback: Lazy<DrawableCallback> = lazy { DrawableCallback(this) }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha 0..1 onto the Drawable's 0..255 range. For example, 0.5 becomes
        // 127.5, which rounds to 128. coerceIn clamps any out-of-range input.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Drawable.setLayoutDirection needs API 23. Returning false on older devices reports that
        // the direction was not applied.
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                }
            )
        }
        return false
    }

    override val intrinsicSize: Size
        get() = setDrawableSize

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading this ensures that we invalidate when invalidateDrawable() is called
            invalidateCount

            // Update the Drawable's bounds
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt()
            )

            try {
                canvas.save()
                // The save/restore pair in finally keeps canvas changes made by the drawable from
                // leaking, even if draw throws.
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() = onForgotten()
}
