package app.ui.font

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/** The app's text faces; the downloadable fonts are not bundled, so the platform family stands in. */
@Composable
fun appFontFamily(): FontFamily = FontFamily.Default

@Composable
fun regularFontFamily(): FontFamily = FontFamily.Default

@Composable
fun mediumFontFamily(): FontFamily = FontFamily.Default
