/*
 * Renders a paged list of teacher notifications with an edit mode for selecting items, bulk remove
 * and read actions, and a confirmation dialog. Shared state lives in NotificationViewModel: edit
 * mode, the selected list, the select-all flag, the dialog state and a plain copy of the loaded
 * items. NotificationScreen hosts the app bar and the dialog, and NotificationSection collects the
 * paging flow, mirrors the loaded page into the view model and draws the rows and the bottom
 * action bar. Clicks only change view model state or call its methods, and the UI recomposes from
 * the flows it collects.
 */
package app.notification2

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import app.appbar.QandaAppBar as AppTopBar
import app.ui.font.regularFontFamily as bodyFontFamily
import app.ui.font.mediumFontFamily as titleFontFamily
import graphics.FixedSizeDrawable
import notification.TeacherNotificationDataDto as Notification
import app.paging.ui.ErrorItemRenderer
import app.paging.ui.addLoadStateItems
import util.formatDate
import app.compose.viewmodel.getViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The edit icon only calls toggleEditMode, and rows and the bottom bar react through the editMode
 * flow; the dialog's three buttons forward to the matching view model calls.
 */
@Composable
fun NotificationScreen(
    model: NotificationViewModel = getViewModel(),
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            AppTopBar(
                title = { Text(text = stringResource(R.string.notification)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { model.toggleEditMode() }) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        NotificationSection(padding = padding)
        // Composed on every pass of the content, but it draws nothing while dialogState is null,
        // so setting mutableDialogState from the section is enough to open it.
        NotificationDialog(
            dialogState = model.dialogState.collectAsState().value,
            onConfirm = { model.confirmDialog() },
            onCancel = { model.cancelDialog() },
            onDismiss = { model.dismissDialog() }
        )
    }
}

@Composable
fun NotificationSection(
    padding: PaddingValues,
    viewModel: NotificationViewModel = getViewModel()
) {
    // Remembered outside the Column so the scroll position survives recompositions of the list.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        val notifications = viewModel.pagedNotifications.collectAsLazyPagingItems()
        // Keyed on the loaded item list, so it reruns each time a page arrives or a refresh
        // replaces the data. While select-all is on, newly loaded items join the selection: with
        // 20 selected and a second page of 20 loaded, the contains check skips the first 20 and
        // the selection grows to 40.
        LaunchedEffect(notifications.itemSnapshotList.items) {
            notifications.itemSnapshotList.items.let {
                // The remove and select-all click handlers read this copy, so they only see items
                // that have been loaded.
                viewModel.notifications = it
                if (viewModel.confirmChecked.value) {
                    it.forEach { notification ->
                        if (!viewModel.selectedItems.value.contains(notification)) {
                            // Assigns a new list for each added item; contains relies on equals of
                            // the notification class, so duplicates are not added.
                            viewModel.selectedItems.value = viewModel.selectedItems.value + notification
                        }
                    }
                }
            }
        }
        // rememberUpdatedState returns the same remembered State object on every recomposition, so
        // this key never changes and the collector is started once while the section stays
        // composed.
        LaunchedEffect(rememberUpdatedState(viewModel.onInvalidate)) {
            viewModel.onInvalidate.collectLatest {
                // Each emission reloads the paging data from the start, which in turn reruns the
                // effect above.
                notifications.refresh()
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState
        ) {
            // Keys follow the notification id, so rows keep their state when items shift; peek
            // reads without triggering a load, and unloaded slots fall back to the index.
            items(notifications.itemCount, key = { notifications.peek(it)?.id ?: it }) { index ->
                val notification = notifications[index]
                // Collected inside each item, so every visible row recomposes when the mode or the
                // selection changes.
                val itemEditMode: NotificationViewModel.EditMode by viewModel.editMode.collectAsState()
                val selectedItems by viewModel.selectedItems.collectAsState()
                // Null slots are placeholders not yet loaded, and nothing is drawn for them.
                if (notification != null) {
                    NotificationItem(
                        type = itemEditMode,
                        notification = notification,
                        selectedList = selectedItems,
                        onClick = { viewModel.openPushContent(notification) },
                        onSelect = { viewModel.toggleSelection(notification) }
                    )
                }
            }
            // The renderer passed here supplies EmptyNotificationView as the item it draws.
            addLoadStateItems(notifications, object : ErrorItemRenderer {
                @Composable
                override fun LazyItemScope.showItem() = EmptyNotificationView()
            })
        }

        // The list takes weight 1, so this 60 dp bar sits below it and shrinks the list only in
        // EDIT mode.
        val editMode: NotificationViewModel.EditMode by viewModel.editMode.collectAsState()
        if (editMode == NotificationViewModel.EditMode.EDIT) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(60.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox shows isAllSelected, while the click flips confirmChecked, so what
                // is drawn comes from the view model's own derivation.
                val isAllSelected by viewModel.isAllSelected.collectAsState()
                SelectionCheckbox(
                    modifier = Modifier
                        .clickable {
                            // Toggles "select all": selects every loaded notification or clears the selection
                            viewModel.confirmChecked.value = !viewModel.confirmChecked.value
                            // Switching off clears the whole selection, including items that were
                            // picked one by one before select-all.
                            if (viewModel.confirmChecked.value) {
                                viewModel.notifications.forEach { notification ->
                                    if (!viewModel.selectedItems.value.contains(notification)) {
                                        viewModel.selectedItems.value = viewModel.selectedItems.value + notification
                                    }
                                }
                            } else {
                                viewModel.selectedItems.value = emptyList()
                            }
                        }
                        .padding(10.dp)
                        .size(21.dp),
                    checked = isAllSelected
                )
                Row {
                    Text(
                        text = stringResource(R.string.remove_noti),
                        modifier = Modifier
                            .clickable {
                                // Checked in order: no loaded items sends REMOVE_EMPTY; a full
                                // selection asks for confirmation through the Delete dialog; any
                                // other selection is removed at once.
                                if (viewModel.notifications.isEmpty()) {
                                    // trySend does not suspend, so it can be called from a click
                                    // handler.
                                    viewModel.events.trySend(NotificationViewModel.Event.REMOVE_EMPTY)
                                } else if (viewModel.isAllSelected.value) {
                                    viewModel.mutableDialogState.value = NotificationViewModel.DialogState.Delete
                                } else {
                                    // Launched in the view model's scope, so the removal keeps
                                    // running if the screen leaves composition.
                                    viewModel.viewModelScope.launch {
                                        viewModel.removeSelectedNotifications()
                                    }
                                }
                            }
                            .padding(10.dp),
                        style = TextStyle(
                            color = ComposeColor(Color.parseColor("#202020")),
                            fontSize = 16.sp,
                            fontFamily = titleFontFamily()
                        )
                    )
                    Text(
                        text = stringResource(R.string.read_noti),
                        modifier = Modifier
                            .clickable {
                                // Runs without a dialog from here; the dialog's read-all text
                                // appears for any non-null state other than Delete.
                                viewModel.readAll()
                            }
                            .padding(10.dp),
                        style = TextStyle(
                            color = ComposeColor(Color.parseColor("#202020")),
                            fontSize = 16.sp,
                            fontFamily = titleFontFamily()
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one row whose click opens the notification in NORMAL mode and toggles its selection in
 * EDIT mode. Read items get a grey background, and in EDIT mode a checkbox shows whether the item
 * is in selectedList.
 */
@Composable
fun NotificationItem(
    type: NotificationViewModel.EditMode,
    notification: Notification,
    selectedList: List<Notification>,
    onClick: () -> Unit,
    onSelect: () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickable {
                // Any other EditMode value makes the row click do nothing.
                when (type) {
                    NotificationViewModel.EditMode.NORMAL -> onClick()
                    NotificationViewModel.EditMode.EDIT -> onSelect()
                    else -> {}
                }
            }
            .fillMaxWidth()
            .background(
                if (notification.readAt != null) ComposeColor(Color.parseColor("#FAFAFA")) else ComposeColor.White
            )
            .padding(top = 16.dp, bottom = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // NORMAL gives a 16 dp leading gap; EDIT gives a 21 dp checkbox with 20 dp on each side,
        // 61 dp in total.
        when (type) {
            NotificationViewModel.EditMode.NORMAL -> Spacer(modifier = Modifier.width(16.dp))
            NotificationViewModel.EditMode.EDIT -> Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                SelectionCheckbox(
                    modifier = Modifier.size(21.dp),
                    checked = selectedList.contains(notification)
                )
            }
            else -> {}
        }
        // A null or empty image falls back to the app icon resource, so AsyncImage gets either the
        // resource id or the image string.
        val imageModel: Any? =
            if (notification.image.isNullOrEmpty()) R.drawable.app_icon else notification.image
        // checkNotNull throws IllegalStateException if the resource cannot be loaded, instead of
        // passing null on.
        val drawable = checkNotNull(AppCompatResources.getDrawable(context, R.drawable.qds_ic_placeholder))
        // The placeholder is drawn at the same 45 x 45 size as the image
        val width = with(LocalDensity.current) { 45.dp.toPx() }.roundToInt()
        val height = with(LocalDensity.current) { 45.dp.toPx() }.roundToInt()
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(45.dp),
            placeholder = rememberDrawablePainter(FixedSizeDrawable(drawable, width, height)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = notification.content,
                style = TextStyle(
                    color = ComposeColor(Color.parseColor("#1d1e20")),
                    fontSize = 14.sp,
                    fontFamily = titleFontFamily()
                )
            )
            // The creation time is formatted with the current context.
            Text(
                text = formatDate(notification.createdAt, context),
                style = TextStyle(
                    color = ComposeColor(Color.parseColor("#757575")),
                    fontSize = 12.sp,
                    fontFamily = bodyFontFamily()
                )
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Shows a centred image, title and description; the caller's modifier applies only to the outer
 * Column.
 */
@Composable
fun EmptyNotificationView(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_info_alarm),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.no_alarm),
            color = ComposeColor.Black,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(
                top = 9.dp,
                bottom = 4.25.dp
            )
        )
        Text(
            text = stringResource(R.string.no_alarm_description),
            color = ComposeColor(Color.parseColor("#8E8E8E")),
            style = MaterialTheme.typography.body2,
            modifier = Modifier.padding(
                top = 3.75.dp,
                bottom = 2.dp
            )
        )
    }
}

/**
 * A checked box draws the btn_check image; an unchecked one draws noti_check_black inside a light
 * grey circular border. The caller's modifier comes first in both cases, so the select-all box
 * keeps its 10 dp padding inside the clickable area, around the 21 dp circle.
 */
@Composable
fun SelectionCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false
) {
    if (checked) {
        Image(
            painter = painterResource(R.drawable.btn_check),
            modifier = Modifier.then(modifier),
            contentDescription = null
        )
    } else {
        // Clip and border come after the caller's size, so the circle and its 1 dp border fit the
        // 21 dp box.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = ComposeColor(Color.parseColor("#DFDFDF")),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.noti_check_black),
                contentDescription = null
            )
        }
    }
}

/**
 * Draws nothing for a null state, and because it returns before remember, a hidden flag is dropped
 * then and starts as true again on the next non-null state. Each button hides the dialog locally
 * at once, before the view model clears its state. The effect shows it again only when dialogState
 * changes to a different value; while the value stays equal, a hidden dialog stays hidden.
 */
@Composable
fun NotificationDialog(
    dialogState: NotificationViewModel.DialogState?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    if (dialogState == null) return
    var visible by remember { mutableStateOf(true) }
    LaunchedEffect(dialogState) {
        visible = true
    }
    MaterialTheme {
        if (visible) {
            // Delete selects the delete-all message; any other state shows the read-all message.
            AlertDialog(
                onDismissRequest = {
                    visible = false
                    onDismiss()
                },
                text = {
                    Text(text = stringResource(if (dialogState == NotificationViewModel.DialogState.Delete) R.string.alert_delete_all_notification else R.string.alert_read_all_notification))
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            visible = false
                            onConfirm()
                        }
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            visible = false
                            onCancel()
                        }
                    ) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                }
            )
        }
    }
}
