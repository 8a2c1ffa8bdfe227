package cs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.tortario.qandateacher.R

/** The face the app draws its numbers in (qanda_font_medium, as the statistics gauge does). */
@Composable
fun numberFontFamily(): FontFamily =
    FontFamily(checkNotNull(ResourcesCompat.getFont(LocalContext.current, R.font.qanda_font_medium)))
