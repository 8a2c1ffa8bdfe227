/*
 * Renders one list row with the target coin description, then a coin spinner driven by the
 * pick-enabled flag, the offered indices, the current coin and the index callback.
 */
package app.pick.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.pick.setting.PickSettingState.PickSetting

@Composable
internal fun LazyItemScope.PickQuestionGroupItem(
    uiState: PickSetting,
    itemIndices: List<Int>,
    onIndexClick: (Int) -> Unit
) {
    TargetCoinDescription(
        uiState.settingDescription
    )
    CoinSpinner(
        uiState.pickEnabled,
        itemIndices,
        uiState.pickCoin,
        onIndexClick
    )
}
