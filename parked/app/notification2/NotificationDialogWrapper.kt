/*
 * Passes the dialog type and its three callbacks unchanged to NotificationDialog, and adds no
 * state or logic of its own.
 */
package app.notification2

import androidx.compose.runtime.Composable
import com.tortario.qandateacher.presentation.notification.NotificationViewModel.ConfirmAction

@Composable
fun NotificationDialogWrapper(
    type: ConfirmAction,
    onDeleteAll: () -> Unit,
    onReadAll: () -> Unit,
    onDismiss: () -> Unit
) {
    NotificationDialog(
        type = type,
        onDeleteAll = onDeleteAll,
        onReadAll = onReadAll,
        onDismiss = onDismiss
    )
}
