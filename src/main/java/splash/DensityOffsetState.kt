/*
 * Converts a measured pixel width to Dp with the given Density and writes it into the shared
 * MutableState, so readers of that state recompose.
 */
package splash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class DensityOffsetState(private val density: Density, private val mutableState: MutableState<Dp>) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // The height is ignored; for example, 300 px at density 2.0 gives 150.dp.
        this.mutableState.value = with(this.density) { size.width.toDp() }
    }
}
