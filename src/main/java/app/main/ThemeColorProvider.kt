/*
 * Composable getter that rebuilds the ripple configuration on each read from the current uiMode,
 * so it follows day and night changes. The colour is always black; only the alpha set depends on
 * the theme.
 */
package app.main

import android.content.res.Configuration
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration

/** The ripple of the My Info tab: black, with Material's alphas for the current theme. */
@OptIn(ExperimentalMaterialApi::class)
object ThemeColorProvider {
    val configuration: RippleConfiguration
        @Composable get() {
            val color = Color.Black
            val lightTheme =
                (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
            val alpha = when {
                !lightTheme -> RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.10f)
                // Color.Black has luminance 0, so a light theme falls to the else branch (pressed
                // 0.12), while a dark theme takes the first branch (pressed 0.10).
                color.luminance() > 0.5 -> RippleAlpha(draggedAlpha = 0.16f, focusedAlpha = 0.24f, hoveredAlpha = 0.08f, pressedAlpha = 0.24f)
                else -> RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.12f)
            }
            return RippleConfiguration(color, alpha)
        }
}
