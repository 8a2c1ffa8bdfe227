/*
 * Lays out the list's closing row: a 16 dp gap, then the save button, which receives the enabled
 * flag and click callback unchanged.
 */
package app.pick.setting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.PickQuestionFooter(
    enabled: Boolean,
    onClick: () -> Unit
) {
    Spacer(Modifier.height(16.dp))
    SaveSettingButton(
        enabled,
        onClick
    )
}
