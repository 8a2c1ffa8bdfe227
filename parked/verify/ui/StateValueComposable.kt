/*
 * Reads the held state on each invocation and draws VerifyScaffold with it, or draws nothing while
 * the value is null.
 */
package verify.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.notification.NotificationUnreadCheck

class StateValueComposable(
    private val stateHolder: State<NotificationUnreadCheck>,
    private val onConfirm: () -> Unit,
    private val onEdit: () -> Unit,
    private val `$changed`: Int
) : Function2<Composer, Int, Unit>
{
    override fun invoke(composer: Composer, i: Int) {
        val value = stateHolder.value
        if (value != null) {
            // Flags of 7168 give 896 from the shifted mask and 0 from the 112 mask, so the result
            // is 904.
            VerifyNavigation.VerifyScaffold(value, onConfirm, onEdit, composer, `$changed` shr 3 and 896 or (`$changed` and 112) or 8)
        }
    }
}
