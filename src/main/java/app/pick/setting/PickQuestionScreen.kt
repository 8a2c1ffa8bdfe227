/*
 * Serves as the entry composable for the pick question setting screen. It passes every argument by
 * name, unchanged, to PickQuestionContent and adds no state or logic of its own. Callers supply
 * the scaffold state, the current setting, the coin indices, the child question map and the
 * expanded flag. They also supply callbacks for the enable switch, coin selection, confirmation,
 * item selection and reordering.
 */
package app.pick.setting

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.question.PickQuestion
import app.pick.setting.PickSettingState.PickSetting

@Composable
internal fun PickQuestionScreen(
    onBack: () -> Unit,
    scaffoldState: ScaffoldState,
    setting: PickSetting,
    itemIndices: List<Int>,
    onCheckedChange: (Boolean) -> Unit,
    onIndexSelected: (Int) -> Unit,
    onConfirm: () -> Unit,
    childQuestions: SnapshotStateMap<PickQuestion, List<PickQuestion>>,
    onReorder: (Pair<PickQuestion, PickQuestion>) -> Unit,
    onItemSelected: (PickQuestion) -> Unit,
    viewModelHolder: PickQuestionSettingViewModelHolder,
    expanded: Boolean,
) {
    PickQuestionContent(
        onBack = onBack,
        scaffoldState = scaffoldState,
        setting = setting,
        itemIndices = itemIndices,
        onCheckedChange = onCheckedChange,
        onIndexSelected = onIndexSelected,
        onConfirm = onConfirm,
        childQuestions = childQuestions,
        onReorder = onReorder,
        onItemSelected = onItemSelected,
        viewModelHolder = viewModelHolder,
        expanded = expanded
    )
}
