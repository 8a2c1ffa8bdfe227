/*
 * Callable that launches removeNotification in viewModelScope and returns right away; the launched
 * job ends with that scope.
 */
package app.notification2

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.notification.NotificationViewModel
import kotlinx.coroutines.launch

class RemoveNotificationFunction(
    private val viewModel: NotificationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.removeNotification()
        }
    }
}
