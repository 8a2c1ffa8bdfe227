/*
 * Builds the back-arrow vector once per call site and remembers it across recompositions.
 */
package app.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The toolbar's back arrow (a left-pointing arrow on a 24dp grid). */
@Composable
fun backArrowIcon(): ImageVector = remember {
    // 24dp over a 24-unit viewport makes one path unit one dp.
    ImageVector.Builder("back", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        // Shaft from the right, upper head stroke, tip at (4, 12), lower stroke, then back along
        // the shaft.
        moveTo(20f, 11f); horizontalLineTo(7.83f); lineTo(13.42f, 5.41f); lineTo(12f, 4f); lineTo(4f, 12f)
        lineTo(12f, 20f); lineTo(13.41f, 18.59f); lineTo(7.83f, 13f); horizontalLineTo(20f); close()
    }.build()
}
