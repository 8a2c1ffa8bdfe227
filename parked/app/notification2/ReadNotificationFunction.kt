/*
 * Callable that launches readNotification in viewModelScope, so invoke returns immediately and the
 * work is cancelled with that scope.
 */
package app.notification2

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import kotlinx.coroutines.launch

class ReadNotificationFunction(
    private val viewModel: NotificationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            readNotification(viewModel)
        }
    }
}
