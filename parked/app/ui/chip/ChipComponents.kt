/*
 * Provides the chip and title-bar composables, along with the shared sizes they lay out with. Chip
 * wraps its content in a clickable, centered 36 by 48 dp box, and its content alpha drops to the
 * disabled level when it is not enabled. ChipWithTitle lays a 56 dp Row on a Surface: a leading
 * icon slot or fixed spacer, then a weighted title area, then a trailing row, each drawn at high
 * content alpha.
 */
package app.ui.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of the ChipWithTitle row; the icon slot, the title row and the trailing row all fill this
 * height.
 */
val BarHeight = 56.dp
val BarHorizontalPadding = 4.dp
val ChipSpacing = 10.dp
/**
 * This is a 16 dp width modifier used as the spacer before the title when no icon is given, so the
 * title then starts 4 + 16 = 20 dp from the bar's start edge.
 */
val ChipShape = Modifier.width(16.dp)
/**
 * The icon slot width is reduced by the bar's start padding, so with an icon the title starts at 4
 * + 60 = 64 dp from the start edge.
 */
val ChipIconShape = Modifier.fillMaxHeight().width(64.dp - BarHorizontalPadding)
val IconSize = 24.dp
/**
 * Fixed 36 by 48 dp size applied after clickable in Chip, so the touch target is exactly this box.
 */
val ChipPadding = Modifier.size(36.dp, 48.dp)
val LabelSize = 36.dp

/**
 * A clickable box that shows its content centered, with an unbounded ripple.
 *
 * @param onClick Called when the box is clicked
 * @param modifier Modifier to be applied to the box
 * @param enabled Whether the box is enabled; when disabled the content is drawn with the disabled alpha
 * @param interactionSource The [MutableInteractionSource] representing the stream of
 * interactions for this box
 * @param content The content to display inside the box.
 */
@Composable
fun Chip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // The ripple is unbounded with a 24 dp radius, so its 48 dp diameter spreads past the 36 dp
    // box width instead of being clipped to it.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, radius = IconSize),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .then(ChipPadding),
        contentAlignment = Alignment.Center
    ) {
        // When enabled, the alpha inherited from the caller passes through unchanged; only the
        // disabled state replaces it.
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}

/**
 * A bar with an optional leading icon, a title that fills the remaining width and
 * a trailing row of actions, drawn on a [Surface].
 */
@Composable
fun ChipWithTitle(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    titleStyle: @Composable RowScope.() -> Unit = {},
    contentColor: androidx.compose.ui.graphics.Color = LocalChipColors.current.contentColor,
    backgroundColor: androidx.compose.ui.graphics.Color = LocalChipColors.current.selectedContainerColor,
    elevation: Dp = 0.dp,
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Start padding is 4 dp and end padding is 10 dp, and all children are vertically centered
        // in the 56 dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(start = BarHorizontalPadding, end = ChipSpacing))
                .height(BarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon == null) {
                Spacer(ChipShape)
            } else {
                Row(
                    modifier = ChipIconShape,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = icon)
                }
            }
            // weight(1f) makes this row take whatever width is left after the unweighted icon slot
            // and trailing row are measured, so a long title is squeezed rather than pushing the
            // trailing content out.
            Row(
                modifier = Modifier.fillMaxHeight().weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title text gets the typography's title style and high alpha, overriding any
                // alpha inherited from the caller.
                ProvideTextStyle(value = LocalChipTypography.current.title) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = title)
                }
            }
            // The titleStyle lambda supplies this trailing row's content, which is right-aligned
            // and drawn at high alpha regardless of the surrounding alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    content = titleStyle
                )
            }
        }
    }
}
