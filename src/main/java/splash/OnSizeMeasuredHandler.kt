/*
 * Reports the laid-out element's window height to onSizeChanged, in Dp.
 */
package splash

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class OnSizeMeasuredHandler(
    private val density: Density,
    private val onSizeChanged: (Dp) -> Unit,
) : (LayoutCoordinates) -> Unit {
    /**
     * boundsInWindow is clipped to what is visible, so a partly hidden element reports less; 300
     * px at density 2 gives 150 dp.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // The measured size passes through density.toDp before reaching the callback.
        onSizeChanged(with(density) { coordinates.boundsInWindow().height.toDp() })
    }
}
