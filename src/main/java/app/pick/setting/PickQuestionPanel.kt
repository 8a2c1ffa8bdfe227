/*
 * Shows the pick question list inside the scaffold padding and, once a question is clicked, a
 * selection dialog for that question's child questions. The click handler first forwards the
 * question to onItemSelected, then raises a remembered showDialog flag. The dialog reads its
 * question from the view model in viewModelHolder rather than from the clicked value. Closing the
 * dialog clears the flag. Its last argument is a ContentMatchHandler built from that question and
 * onReorder.
 */
package app.pick.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pick.setting.PickSettingState.PickSetting
import app.dialog2.SelectionDialog
import app.question.PickQuestion
import com.tortario.qandateacher.R
import com.tortario.qandateacher.setting.presentation.pick.PickQuestionSettingViewModel

@Composable
internal fun PickQuestionPanel(
    it: PaddingValues,
    setting: PickSetting,
    itemIndices: List<Int>,
    onIndexClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    childQuestions: SnapshotStateMap<PickQuestion, List<PickQuestion>>,
    showAll: Boolean,
    onItemSelected: (PickQuestion) -> Unit,
    onReorder: (Pair<PickQuestion, PickQuestion>) -> Unit,
    viewModelHolder: PickQuestionSettingViewModelHolder,
) {
    // The content is faded out while picking is disabled.
    val modifier = Modifier.padding(it).then(
        if (!setting.pickEnabled) Modifier.fillMaxSize().alpha(0.25f).background(Color.LightGray) else Modifier
    )
    Box(modifier) {
        // Survives recomposition, so the dialog stays open until its close action resets the flag.
        val showDialog = remember {
            mutableStateOf(false)
        }

        PickQuestionList(
            setting = setting,
            itemIndices = itemIndices,
            onIndexClick = onIndexClick,
            onDismiss = onDismiss,
            childQuestions = childQuestions,
            showAll = showAll,
        ) { question ->
            onItemSelected(question)
            showDialog.value = true
        }

        if (showDialog.value) {
            // Throws ClassCastException if the holder contains a different view model type.
            val pickQuestion = (viewModelHolder.viewModel as PickQuestionSettingViewModel).pickQuestion
            // A null choices list counts as nothing selected.
            val selectedNames = pickQuestion.choices?.map { child -> child.name } ?: emptyList()
            // The selection is kept only while the dialog is shown. Reopening the dialog rebuilds
            // it from the current choices, but changes made while it is open are not picked up.
            val selected = remember {
                mutableStateOf(selectedNames)
            }
            // A question missing from the map yields an empty list of options.
            val childQuestionNames = childQuestions[pickQuestion]?.map { child -> child.name } ?: emptyList()
            SelectionDialog(
                true,
                pickQuestion.id.toString(),
                childQuestionNames,
                selected.value,
                stringResource(R.string.btn_close),
                { showDialog.value = false },
                ContentMatchHandler(pickQuestion, onReorder)
            )
        }
    }
}
