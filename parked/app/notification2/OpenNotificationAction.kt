/*
 * Click handler that offers its notification to the view model's removeEvents channel; trySend
 * returns at once without suspending the click.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import notification.TeacherNotificationData

class OpenNotificationAction(
    private val viewModel: NotificationViewModel,
    private val notification: TeacherNotificationData,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.removeEvents.trySend(notification)
    }
}
