/*
 * Composable bottom-bar content that renders NotificationDialog for the given confirm action,
 * passing its three click callbacks through unchanged and keeping no state beyond its constructor
 * arguments.
 */
package app.notification2

import androidx.compose.runtime.Composable
import com.tortario.qandateacher.presentation.notification.NotificationViewModel

class NotificationBottomBarContent(
    private val action: NotificationViewModel.ConfirmAction,
    private val onReadClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onBackClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NotificationDialog(
            action = action,
            onReadClick = onReadClick,
            onDeleteClick = onDeleteClick,
            onBackClick = onBackClick,
        )
    }
}
