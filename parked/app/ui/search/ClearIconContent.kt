/*
 * A titled chip whose content is a ClearIconButton that forwards taps to onClick.
 */
package app.ui.search

import androidx.compose.runtime.Composable
import app.ui.chip.ChipWithTitle

@Composable
fun ClearIconContent(
    onClick: () -> Unit
) {
    ChipWithTitle(
        title = SearchComposableSingletons.chipTitle,
        content = { ClearIconButton(onClick) }
    )
}
