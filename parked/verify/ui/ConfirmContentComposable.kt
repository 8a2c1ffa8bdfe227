/*
 * Holds the arguments for one call to VerifyNavigation.VerifyScaffold and replays that call when
 * invoked with a Composer, ignoring the int argument.
 */
package verify.ui

import androidx.compose.runtime.Composer
import app.notification.NotificationUnreadCheck

class ConfirmContentComposable(
    private val `$changed`: Int,
    private val state: NotificationUnreadCheck,
    private val onConfirm: () -> Unit,
    private val onEdit: () -> Unit
) : Function2<Composer, Int, Unit>
{
    override fun invoke(composer: Composer, i: Int) {
        VerifyNavigation.VerifyScaffold(state, onConfirm, onEdit, composer, `$changed` or 1)
    }
}
