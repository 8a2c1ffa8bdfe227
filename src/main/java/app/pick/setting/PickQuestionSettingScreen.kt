/*
 * Compose UI for the targeted-question settings. PickQuestionSettingScreen takes the screen's view
 * model from LocalViewModel and turns each save result into a snackbar. Once the state is a
 * PickSetting, it passes the setting and the view model's callbacks down. PickQuestionContent
 * wraps a scaffold around the panel, and PickQuestionList lays the settings out in one lazy
 * column. The rest are small pieces: coin selector, subject row, count badge, buttons and switch.
 */
package app.pick.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.viewmodel.LocalViewModel
import app.pick.setting.PickSettingState.PickSetting
import app.question.PickQuestion
import com.tortario.qandateacher.R
import com.tortario.qandateacher.setting.presentation.pick.PickQuestionSettingViewModel

/** Hands the screen's view model to the panel, which reads the chosen subject from it. */
internal class PickQuestionSettingViewModelHolder(val viewModel: Any)

/** The coins a targeted question may cost. */
private val PICK_COINS = listOf(0, 700, 1400, 2100)

@Composable
fun PickQuestionSettingScreen(onBack: () -> Unit) {
    /**
     * The cast throws ClassCastException if the provided view model is of any other type.
     */
    val viewModel = LocalViewModel.current() as PickQuestionSettingViewModel
    val state by viewModel.state.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    /**
     * Keyed on the view model, so collection restarts only when it changes. showSnackbar suspends
     * until the bar goes away, so the next result is taken only after that.
     */
    LaunchedEffect(viewModel) {
        // Each of the three success results has its own message; any other result shows the retry
        // error.
        viewModel.saveResults.collect { result ->
            val text = when (result) {
                PickQuestionSaveResult.ENABLED_SUCCESS -> R.string.snack_update_receive_target_question_on_success
                PickQuestionSaveResult.DISABLED_SUCCESS -> R.string.snack_update_receive_target_question_off_success
                PickQuestionSaveResult.SAVED_SUCCESS -> R.string.pick_setting_saved
                else -> R.string.error_retry
            }
            scaffoldState.snackbarHostState.showSnackbar(context.getString(text))
        }
    }
    /**
     * Until the state is a PickSetting nothing is drawn, although the effect above is already
     * collecting.
     */
    val setting = state as? PickSetting ?: return
    PickQuestionScreen(
        onBack = onBack,
        scaffoldState = scaffoldState,
        setting = setting,
        itemIndices = PICK_COINS,
        onCheckedChange = { viewModel.setPickEnabled(it) },
        onIndexSelected = { viewModel.setPickCoin(it) },
        onConfirm = { viewModel.save() },
        childQuestions = viewModel.childQuestions,
        onReorder = viewModel::toggleChild,
        onItemSelected = viewModel::selectPickQuestion,
        viewModelHolder = remember(viewModel) { PickQuestionSettingViewModelHolder(viewModel) },
        expanded = true,
    )
}

@Composable
internal fun PickQuestionContent(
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
    // The top-bar wrapper object is rebuilt on each recomposition. The panel receives the
    // scaffold's inner padding as its first argument.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = PickSettingScreenComposable(onBack, setting, onCheckedChange).content,
    ) {
        PickQuestionPanel(it, setting, itemIndices, onIndexSelected, onConfirm, childQuestions, expanded, onItemSelected, onReorder, viewModelHolder)
    }
}

@Composable
internal fun PickQuestionList(
    setting: PickSetting,
    itemIndices: List<Int>,
    onIndexClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    childQuestions: SnapshotStateMap<PickQuestion, List<PickQuestion>>,
    showAll: Boolean,
    onItemClick: (PickQuestion) -> Unit,
) {
    val subjects = setting.pickQuestionList
    // Keyed on the subject list, so a new list (by equality) resets this state to it. While the
    // list stays equal, changes made by the items are kept.
    val expandedState = remember(subjects) { mutableStateOf(subjects) }
    // Rows in order: coin group, subject header, one row per subject, then the footer.
    LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
        item { PickQuestionGroupItem(setting, itemIndices, onIndexClick) }
        item(content = PickSettingComposables.subjectItem)
        // The keys derived from the subjects must be distinct, because LazyColumn throws on a
        // repeated key.
        items(subjects.size, key = PickQuestionNameAt(subjects), contentType = PickQuestionNullAt(subjects)) { index ->
            PickQuestionItemsContent(index, subjects, setting, childQuestions, onItemClick, expandedState)
        }
        item { PickQuestionFooter(setting.pickEnabled, onDismiss) }
    }
}

@Composable
internal fun TargetCoinDescription(description: String) {
    Text(description, Modifier.fillMaxWidth().padding(16.dp), fontSize = 13.sp, color = Color(0xFF757575))
}

@Composable
internal fun CoinSpinner(enabled: Boolean, coins: List<Int>, selected: Int, onSelect: (Int) -> Unit) =
    CoinSelector(enabled, coins, selected, onSelect)

/** The chosen coin; tapping it opens the list of coins. */
@Composable
internal fun CoinSelector(enabled: Boolean, coins: List<Int>, selected: Int, onSelect: (Int) -> Unit) {
    // Open state is local to this selector and starts closed.
    val open = remember { mutableStateOf(false) }
    // When not enabled the click is off, so the menu cannot open. Because clickable comes before
    // the inner padding, the whole bordered box responds.
    Box(Modifier.padding(horizontal = 16.dp).fillMaxWidth()
        .border(1.dp, Color(0xFFE8E8E8), RoundedCornerShape(4.dp))
        .clickable(enabled = enabled) { open.value = true }.padding(12.dp)) {
        // Shows the raw value, so a selection of 700 reads "700".
        Text(selected.toString(), fontSize = 15.sp)
        DropdownMenu(expanded = open.value, onDismissRequest = ClearFlagAction(open)) {
            // Choosing closes the menu before reporting the coin, so onSelect receives the coin
            // value itself, not its position.
            coins.forEach { coin ->
                DropdownMenuItem(onClick = { open.value = false; onSelect(coin) }, content = DropdownItemComposable(coin).content)
            }
        }
    }
}

@Composable
internal fun SubjectItem(enable: Boolean, name: String, subQuestionSize: Int, onClickAction: () -> Unit) {
    // When enable is false the row ignores taps. Because clickable sits between the background and
    // the inner padding, the whole padded row responds.
    Row(
        Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(Color(0xFFFAFAFA), RoundedCornerShape(4.dp))
            .clickable(enabled = enable, onClick = onClickAction).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, fontSize = 15.sp, color = Color(0xFF4A4A4A))
        CountBadge(subQuestionSize)
    }
}

/** The number of chosen sub-subjects; grey when none. */
@Composable
internal fun CountBadge(count: Int) {
    // Orange for a count above 0 and grey for 0 or below; for example, 2 is orange and 0 is grey.
    Box(Modifier.size(24.dp).background(if (count > 0) Color(0xFFFF6800) else Color(0xFFE0E0E0), CircleShape), Alignment.Center) {
        Text(count.toString(), fontSize = 12.sp, color = Color.White)
    }
}

@Composable
internal fun SaveSettingButton(enabled: Boolean, onClick: () -> Unit) = CompleteButton(enabled, onClick)

@Composable
internal fun CompleteButton(enabled: Boolean, onClick: () -> Unit) {
    // A fixed 48dp full-width button whose content comes from PickSettingComposables.
    Button(onClick, Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(48.dp), enabled, content = PickSettingComposables.completeButton)
}

@Composable
internal fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Emits the switch and an 8dp spacer straight into the caller's layout, so the gap separates
    // them only inside a Row.
    Switch(checked, onCheckedChange)
    Spacer(Modifier.width(8.dp))
}
