/*
 * Calls TertiaryButton with the stored onClose when invoked, ignoring p2 and setting bit 0 of
 * changed.
 */
package splash

import androidx.compose.runtime.Composer

class LoginScreenWrapper(
    private val onClose: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, p2: Int) {
        TertiaryButton(onClose, composer, changed or 1)
    }
}
