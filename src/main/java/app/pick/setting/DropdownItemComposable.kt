/*
 * Supplies row content that shows an integer position as text, aligned by baseline and given a
 * test tag equal to that same text.
 */
package app.pick.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class DropdownItemComposable(
    val position: Int
) {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = position.toString(),
            modifier = Modifier.alignByBaseline().testTag(position.toString())
        )
    }
}
