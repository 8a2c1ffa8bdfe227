package app.queue2

import android.graphics.Color
import app.ui.chip.LocalQandaTypography
import app.ui.chip.MutableQandaColors
import e0.v5_2

class NegativeBadgeLambda(val text: String) : (r.h_2, i0.i_2, Int) -> Unit {
    override fun invoke(scope: r.h_2, composer: i0.i_2, changed: Int) {
        // The label always gets a trailing space and "C", so "5" is shown as "5 C".
        val text2 = "$text C"
        composer.e(1414766645)
        val qandaColors = composer.m(LocalQandaTypography) as MutableQandaColors
        composer.F()
        val heading6 = qandaColors.heading6
        // The label is drawn in heading6 style, recoloured to #FF3939.
        v5_2.b(
            text2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            u1.v_2.a(heading6, np.b0_2.f(Color.parseColor("#FF3939")), 0L, null, null, null, 0L, 4194302),
            composer, 0, 0, 65534
        )
    }
}
