/*
 * Composable lambda that, unless skipped, reads body1 from LocalQandaTypography, passes it with
 * the parsed #4A4A4A colour to u1.v_2.a, and hands the result and content to v5_2.a.
 */
package app.main

import android.graphics.Color
import androidx.compose.runtime.Composer
import app.ui.chip.LocalQandaTypography
import e0.v5_2

class ColoredTextComposable(
    private val flags: Int,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        if ((f and 0xb) != 2 || !c.skipping) {
            c.startReplaceableGroup(1414766645)
            val s = c.consume(LocalQandaTypography)
            c.endReplaceableGroup()
            // flags shr 3 and 0x70 keeps bits 7 to 9 of flags as bits 4 to 6, so flags = 0x80
            // passes 0x10.
            v5_2.a(
                u1.v_2.a(s.body1(), np.b0_2.f(Color.parseColor("#4A4A4A")), 0L, null, null, null, 0L, 4194302),
                content, c, flags shr 3 and 0x70
            )
        } else c.skipToGroupEnd()
}
