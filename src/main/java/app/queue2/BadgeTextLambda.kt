/*
 * Returns animated-visibility content that renders the given text as "+ text C" in the theme's
 * body2 style, recoloured with one fixed hex colour.
 */
package app.queue2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.chip.QandaTheme

fun BadgeTextLambda(text: String): @Composable AnimatedVisibilityScope.() -> Unit = {
    val textValue = "+ $text C"
    val textStyle = QandaTheme.typography.body2
    val color = Color(android.graphics.Color.parseColor("#FFBA00"))
    // copy keeps the style's other attributes and overrides only the colour.
    Text(text = textValue, style = textStyle.copy(color = color))
}
