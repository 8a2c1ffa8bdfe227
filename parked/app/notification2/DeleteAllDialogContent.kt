/*
 * Builds the confirm dialog for reading or deleting all notifications: the action type picks the
 * subtitle, and the OK and dismiss handlers are wrapped in action objects passed to AlertDialog.
 */
package app.notification2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.dialog2.AlertDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.notification.NotificationViewModel.ConfirmAction

@Composable
fun DeleteAllDialogContent(
    type: ConfirmAction,
    onDismiss: () -> Unit,
    dialogVisible: MutableState<Boolean>,
    onDeleteAll: () -> Unit,
    onReadAll: () -> Unit
) {
    // The when has no else branch, so every new ConfirmAction value needs its own subtitle here
    // before this compiles.
    val subtitleRes = when (type) {
        ConfirmAction.DELETE -> R.string.alert_delete_all_notification
        ConfirmAction.CHECK -> R.string.alert_read_all_notification
    }

    val dialogSubtitle = stringResource(subtitleRes)
    val cancelText = stringResource(R.string.btn_cancel)
    val okText = stringResource(R.string.btn_ok)

    // The action objects are remembered with their inputs as keys, so they are rebuilt only when
    // the state, a callback or the type changes.
    val dismissAction = remember(dialogVisible, onDismiss) { DialogDismissAction(dialogVisible, onDismiss) }
    val confirmAction = remember(type, onDeleteAll, onReadAll, onDismiss) { DialogConfirmAction(type, onDeleteAll, onReadAll, onDismiss) }

    // Title and cancel-button visibility keep the dialog's defaults
    AlertDialog(
        dialogVisible = dialogVisible.value,
        dialogSubTitle = dialogSubtitle,
        cancel = onDismiss,
        cancelText = cancelText,
        dismissAction = dismissAction,
        okText = okText,
        okAction = confirmAction
    )
}
