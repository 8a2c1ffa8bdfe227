package splash

import androidx.compose.ui.platform.o0_2
import i2.d_2
import i2.f_2
import m1.o

class OnSizeMeasuredHandler(
    private val density: d_2,
    private val onSizeChanged: (f_2) -> Unit,
) : (o) -> Unit {
    override fun invoke(coordinates: o) {
        // The measured size passes through density.Z before reaching the callback.
        onSizeChanged(f_2(density.Z(o0_2.h(coordinates).d)))
    }
}
