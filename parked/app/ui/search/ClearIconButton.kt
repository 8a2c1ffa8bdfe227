/*
 * Icon button that runs onClick when tapped and draws the shared clear-icon content.
 */
package app.ui.search

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ClearIconButton(
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        content = SearchComposableSingletons.clearIconContent
    )
}
