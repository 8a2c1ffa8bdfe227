/*
 * Calls ConfigSelectionPopup with the stored visibility flag and height callback when invoked with
 * a Composer.
 */
package splash

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

class LoginSheetHost(
    private val visible: Boolean,
    private val onHeightChange: (Dp) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored; only the stored changed value, with bit 0 set, is passed.
        ConfigSelectionPopup(visible, onHeightChange, p1, changed or 1)
    }
}
