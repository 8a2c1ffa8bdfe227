/*
 * Draws a 1 dp grey line across the full width of the area it is given, for use as a drawBehind
 * block.
 */
package app.ui.search

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object CenterLineDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidth = 1.dp.toPx()
            // Line sits along the bottom edge, fully inside the bounds
            val y = size.height - strokeWidth / 2
            drawLine(
                color = Color.Gray,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidth
            )
        }
    }
}
