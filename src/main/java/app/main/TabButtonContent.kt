/*
 * Draws one bottom bar tab icon at 25 dp, labelled with the tab's string resource. The shared
 * flag's current value picks the drawable, so changing the flag redraws every tab's icon.
 */
package app.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun TabButtonContent(tab: MainTab, selected: MutableState<Boolean>) {
    Icon(
        painter = painterResource(tab.iconRes(selected.value)),
        contentDescription = stringResource(tab.label),
        modifier = Modifier.size(25.dp),
    )
}
