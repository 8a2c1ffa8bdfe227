/*
 * Shows the dialog by setting the shared dialogVisible state to true.
 */
package app.notification2

import androidx.compose.runtime.MutableState

class DialogShowAction(private val dialogVisible: MutableState<Boolean>) {
    operator suspend fun invoke() {
        dialogVisible.value = true
    }
}
