/*
 * A stateless Painter with unspecified intrinsic size whose draw step does nothing.
 */
package app.drawable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object EmptyPainter : Painter() {

    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() = Unit
}
