/*
 * Callable that dismisses the notification dialog by setting the view model's dialog state to
 * null.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel

class ClearDialogFunction(
    private val viewModel: NotificationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dialogState.value = null
    }
}
