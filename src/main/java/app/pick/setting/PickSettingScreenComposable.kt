/*
 * Builds the pick-setting app bar from the shared title. Its back button calls onBack, and its
 * toggle switch shows state.pickEnabled and forwards every change to onToggle.
 */
package app.pick.setting

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.appbar.QandaAppBar

internal class PickSettingScreenComposable(
    val onBack: () -> Unit,
    val state : PickSettingState.PickSetting,
    val onToggle : (Boolean) -> Unit
) {
    val content: @Composable () -> Unit = {
        QandaAppBar(
            PickSettingComposables.topBarTitle,
            navigationIcon = {
                IconButton(
                    onClick = onBack,
                    content = PickSettingComposables.backIcon
                )
            },
            actions = {
                ToggleSwitch(state.pickEnabled, onCheckedChange = onToggle)
            }
        )
    }
}
