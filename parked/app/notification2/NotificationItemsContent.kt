/*
 * Item renderer for a lazy notification list. For each non-null notification it reads the view
 * model's edit mode and selection flows as Compose state and draws a NotificationItem. A click
 * sends the notification to the view model's remove events, and a selection change toggles it in
 * the selected set.
 */
package app.notification2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import notification.TeacherNotificationData

class NotificationItemsContent(
    private val viewModel: NotificationViewModel,
) : @Composable LazyItemScope.(TeacherNotificationData?) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, notification: TeacherNotificationData?) {
        // A null item renders nothing and reads neither flow.
        notification?.let {
            // collectAsState recomposes this item whenever the flow emits, so changing edit mode
            // or selection redraws every visible row.
            val editMode = viewModel.editModeFlow.collectAsState().value
            val selectedItems = viewModel.selectedItemsFlow.collectAsState().value

            NotificationItem(
                editMode = editMode,
                notification = it,
                selectedItems = selectedItems,
                onClickNotification = OpenNotificationAction(viewModel, it),
                onChangeSelection = ToggleSelectionAction(viewModel, it),
            )
        }
    }
}
