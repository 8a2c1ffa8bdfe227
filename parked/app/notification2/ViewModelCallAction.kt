/*
 * Callable that toggles the view model's edit mode each time it is invoked.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel

class ViewModelCallAction(
    private val viewModel: NotificationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleEditMode()
    }
}
