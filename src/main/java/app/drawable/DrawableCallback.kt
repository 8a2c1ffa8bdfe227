/*
 * Forwards a Drawable's callbacks to its DrawablePainter. Invalidation bumps the painter's counter
 * and refreshes its stored size. Scheduling posts or removes runnables on the shared main-looper
 * handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount = painter.invalidateCount + 1
        painter.setDrawableSize = painter.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
