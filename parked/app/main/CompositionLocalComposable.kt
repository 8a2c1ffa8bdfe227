/*
 * Composable lambda that, unless skipped, passes a one-element array built from cs.h_2.g(c, 8) and
 * content to i0.m0_2.a, with flags 2 becoming 24.
 */
package app.main

import androidx.compose.runtime.Composer

class CompositionLocalComposable(
    private val flags: Int,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        if ((f and 0xb) != 2 || !c.skipping) {
            i0.m0_2.a(
                arrayOf(e0.u_2.a_5.b(cs.h_2.g(c, 8))),
                content, c, flags shl 3 and 0x70 or 8
            )
        } else c.skipToGroupEnd()
}
