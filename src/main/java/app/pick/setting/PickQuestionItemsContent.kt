/*
 * Draws the subject row at one position of the items list. The row shows the subject's name, the
 * number of child questions the map holds for it, and a click handler bound to that subject. An 8
 * dp gap separates it from the next row.
 */
package app.pick.setting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pick.setting.PickSettingState.PickSetting
import app.question.PickQuestion

@Composable
internal fun LazyItemScope.PickQuestionItemsContent(
    index: Int,
    items: List<PickQuestion>,
    uiState: PickSetting,
    childQuestions: SnapshotStateMap<PickQuestion, List<PickQuestion>>,
    onItemClick: (PickQuestion) -> Unit,
    expandedState: MutableState<List<PickQuestion>>
) {
    // Throws IndexOutOfBoundsException when index lies outside items.
    val subject = items[index]
    SubjectItem(
        enable = uiState.pickEnabled,
        name = subject.name,
        subQuestionSize = childQuestions[subject]?.size ?: 0,
        onClickAction = PickQuestionClickAction(subject, onItemClick)
    )
    // No spacer after the last item.
    if (index < expandedState.value.lastIndex) {
        // The bound comes from the expanded list, not from items; with three expanded entries,
        // indices 0 and 1 get the gap and index 2 does not.
        Spacer(Modifier.height(8.dp))
    }
}
