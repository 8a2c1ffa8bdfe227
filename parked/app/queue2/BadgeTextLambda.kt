package app.queue2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.chip.LocalAppTypography
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class BadgeTextLambda(private val text: String) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // For text "5" the badge reads "+ 5 C".
        val textValue = "+ $text C"
        // Replaceable group around reading the theme typography
        p2.startReplaceableGroup(1414766645)
        val colors = p2.consume(LocalAppTypography)
        p2.endReplaceableGroup()
        val textStyle = colors.body5
        // parseColor throws IllegalArgumentException on an unparsable string.
        val color = Color(android.graphics.Color.parseColor("#FFBA00"))
        // copy keeps body5's other attributes and overrides only the colour.
        Text(text = textValue, style = textStyle.copy(color = color))
    }
}
