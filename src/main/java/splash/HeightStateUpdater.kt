/*
 * Stores each incoming Dp into the held MutableState, rebuilt from its float value.
 */
package splash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class HeightStateUpdater(private val state: MutableState<Dp>) :
    Function1<Dp, Unit> {
    override fun invoke(p1: Dp) {
        state.value = Dp(p1.value)
    }
}
