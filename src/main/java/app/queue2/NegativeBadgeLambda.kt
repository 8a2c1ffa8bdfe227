package app.queue2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.chip.QandaTheme

fun NegativeBadgeLambda(text: String): @Composable AnimatedVisibilityScope.() -> Unit = {
    // The label always gets a trailing space and "C", so "5" is shown as "5 C".
    val text2 = "$text C"
    // The label is drawn in heading style, recoloured to #FF3939.
    Text(text = text2, style = QandaTheme.typography.heading2.copy(color = Color(android.graphics.Color.parseColor("#FF3939"))))
}
