/*
 * Sets the flag to true whenever called; the Dp argument is ignored.
 */
package splash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class ShowFlagSetter(
    private val flag: MutableState<Boolean>
) : Function1<Dp, Unit> {

    override fun invoke(p1: Dp) {
        flag.value = true
    }

}
