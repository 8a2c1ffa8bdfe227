/*
 * Composable that layers an optional local drawable beneath an image loaded by Coil's AsyncImage,
 * both inside a Box whose content is centered. When iconRes is set, the drawable is drawn first,
 * so the async image, which fills the box, paints over it. Both images share alignment and
 * contentScale, while alpha and colorFilter apply only to the async image. text is used only as
 * the async image's content description.
 */
package app.compose.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

// Loads icon asynchronously, drawn over the iconRes drawable when one is given.
@Composable
fun IconText(
    icon: Any?,
    text: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    @DrawableRes iconRes: Int = -1,
    tint: Dp? = null
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
    propagateMinConstraints = false
) {
    // -1 is the "no drawable" value, so with the default the Box holds only the async image.
    if (iconRes != -1) {
        // tint is used as a fixed size, not a color: 24.dp gives a 24×24 dp drawable centered in
        // the box, while null makes it fill the parent.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = if (tint != null) Modifier.size(tint) else Modifier.matchParentSize(),
            alignment = alignment,
            contentScale = contentScale,
        )
    }
    // Drawn last, so it sits on top of any drawable above.
    AsyncImage(
        model = icon,
        contentDescription = text,
        modifier = Modifier.matchParentSize(),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
