/*
 * Handles the dialog's OK press: it calls onDeleteAll for DELETE or onReadAll for CHECK, and then
 * always calls onComplete after that action returns.
 */
package app.notification2

import com.tortario.qandateacher.presentation.notification.NotificationViewModel.ConfirmAction

class DialogConfirmAction(
    private val type: ConfirmAction,
    private val onDeleteAll: () -> Unit,
    private val onReadAll: () -> Unit,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (type) {
            ConfirmAction.DELETE -> onDeleteAll()
            ConfirmAction.CHECK -> onReadAll()
        }
        onComplete()
    }
}
