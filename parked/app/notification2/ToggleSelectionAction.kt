/*
 * Click handler that adds its notification to the selected set if absent, or removes it if
 * present, and then recomputes confirmChecked.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import notification.TeacherNotificationData

class ToggleSelectionAction(
    private val viewModel: NotificationViewModel,
    private val notification: TeacherNotificationData,
) : Function0<Unit> {
    override fun invoke() {
        val items = viewModel.selectedItems

        if (items.value.contains(notification)) {
            items.value -= notification
        } else {
            items.value += notification
        }

        // True only when the selection size equals the notification count: 3 of 3 selected gives
        // true, 2 of 3 gives false.
        viewModel.confirmChecked.value =
            items.value.size == (viewModel.notifications.size)
    }
}
