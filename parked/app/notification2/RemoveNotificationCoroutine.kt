/*
 * Suspending removal of notifications built from the view model's current UI state, with the
 * result passed to handleResult.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel

internal suspend fun NotificationViewModel.removeNotification() {
    notificationRepository.removeNotifications(toUiState()).let { result ->
        handleResult(result)
        // The all-deleted event goes out on errorEvents only when confirmCheckedFlow is true and
        // removal succeeded.
        if (confirmCheckedFlow.value && result.isSuccess) {
            errorEvents.trySend(NotificationViewModel.NotificationEvent.SUCCESS_ALL_DELETE)
        }
    }
}
