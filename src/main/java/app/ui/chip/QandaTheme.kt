/*
 * Defines the design's colours and text styles as static composition locals and reads them through
 * the QandaTheme object. The QandaTheme composable only wraps MaterialTheme and provides none of
 * these locals. Unless some caller provides them, every read returns the default built in the
 * local's lambda.
 */
package app.ui.chip

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text colours and the brand colour of the Qanda design. */
@Immutable
class QandaColors(
    val primary: Color,
    val onPrimary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val outline: Color,
    val gray60: Color = Color(0xFF8E8E8E),
    val overlayWhite: Color = Color(0xFFF7F7F7),
    val divider: Color = Color(0xFFEEEEEE),
)

/**
 * Text styles by role. Styles without a weight use the normal weight, and none of them sets a font
 * family.
 */
@Immutable
class AppTypography(
    val heading2: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val body2: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val h7: TextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium),
    val body: TextStyle = TextStyle(fontSize = 15.sp),
    val itemLabel: TextStyle = TextStyle(fontSize = 12.sp),
    val sectionTitle: TextStyle = TextStyle(fontSize = 13.sp),
)

/**
 * Because this is a static local, providing a new value recomposes the whole subtree below it
 * rather than only the readers. Without a provider, the QandaColors built here is the value read.
 */
val LocalQandaColors = staticCompositionLocalOf {
    QandaColors(
        primary = Color(0xFFFF6800),
        onPrimary = Color(0xFF1F1F1F),
        textPrimary = Color(0xFF1F1F1F),
        textSecondary = Color(0xFF747474),
        outline = Color(0xFFD3D3D3),
    )
}

/**
 * Chip colours. Nothing in this file reads this local; the QandaTheme object only reads the
 * colours and typography locals.
 */
val LocalAppColors = staticCompositionLocalOf {
    ChipColors(
        containerColor = Color.White,
        contentColor = Color.White,
        borderColor = Color(0xFFD3D3D3),
        selectedContainerColor = Color(0xFFF4F4F4),
        selectedIconColor = Color(0xFF333333),
        focusedColor = Color(0xFFEAEAEA),
        pressedColor = Color(0xFFEAEAEA),
        hoveredColor = Color(0xFFF4F4F4),
        rippleColor = Color(0xFFBCBCBC),
        disabledColor = Color(0xFFA5A5A5),
        disabledBorderColor = Color(0xFFEAEAEA),
        selectedBorderColor = Color(0xFFEAEAEA),
        checkedColor = Color(0xFFFF6800),
        selectedContentColor = Color(0xFF1F1F1F),
        enabled = true,
    )
}

val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * An alias that returns the same local as LocalAppTypography.
 */
val LocalQandaTypography get() = LocalAppTypography

object QandaTheme {
    val colors: QandaColors
        @Composable get() = LocalQandaColors.current

    val typography: AppTypography
        @Composable get() = LocalAppTypography.current
}

/** The colours and text styles above come from their locals' defaults. */
@Composable
fun QandaTheme(content: @Composable () -> Unit) {
    // Only MaterialTheme's own defaults apply here; QandaColors and AppTypography are not passed
    // into it.
    MaterialTheme(content = content)
}

/**
 * PreviewQandaTheme and AppTheme both just delegate to QandaTheme.
 */
@Composable
fun PreviewQandaTheme(content: @Composable () -> Unit) = QandaTheme(content)

@Composable
fun AppTheme(content: @Composable () -> Unit) = QandaTheme(content)
