/*
 * Dismiss handler that first sets dialogVisible to false and then calls onConfirm.
 */
package app.notification2

import androidx.compose.runtime.MutableState

class DialogDismissAction(
    private val dialogVisible: MutableState<Boolean>,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        onConfirm()
    }
}
