/*
 * Stores a measured pixel height as Dp in shared state, using the density captured at
 * construction, so a size-change callback can report height into Compose state.
 */
package splash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class OffsetToDpLambda(
    density: Density,
    offsetState: MutableState<Dp>
) : (IntSize) -> Unit {
    private val density = density
    private val offsetState = offsetState

    override fun invoke(size: IntSize) {
        this.offsetState.value = with(this.density) { size.height.toDp() }
    }
}
