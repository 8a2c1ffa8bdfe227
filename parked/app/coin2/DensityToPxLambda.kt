package app.coin2

import i0.m1_2

class DensityToPxLambda(val density: i2.d_2, val sizeState: m1_2<i2.f_2>) : (i2.k_2) -> Unit {
    override fun invoke(size: i2.k_2) {
        val packedSize = size.a
        // Converts the measured size from pixels to dp
        val dp = density.V(i2.k_2.b(packedSize))
        // Each size change overwrites sizeState, so readers see only the latest value.
        sizeState.value = i2.f_2(dp)
    }
}
