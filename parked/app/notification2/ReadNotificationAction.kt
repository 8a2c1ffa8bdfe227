/*
 * Sends the view model's UI state to the repository to mark notifications read and lets the view
 * model handle the result. SUCCESS_ALL_CONFIRM is posted only when confirmCheckedFlow is true and
 * the call succeeded.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import com.tortario.qandateacher.presentation.notification.NotificationViewModel.NotificationEvent

class ReadNotificationAction(private val viewModel: NotificationViewModel) {
    suspend operator fun invoke() {
        val uiState = viewModel.toUiState()
        val result = viewModel.notificationRepository.readNotification(
            uiState
        )
        viewModel.handleResult(result)
        if (!viewModel.confirmCheckedFlow.value || result.isFailure) {
            return
        }

        viewModel.errorEvents.postEvent(NotificationEvent.SUCCESS_ALL_CONFIRM)
    }
}
