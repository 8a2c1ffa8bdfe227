/*
 * Composable lambda that, unless the composer may skip it, emits one layout node with a measure
 * policy built from w.d_2.b and u0.a_2.a_3.i. It gives that node the density, layout direction and
 * view configuration read from the composition, then calls content with o1_2.a inside the node.
 * ColumnRowComposable uses it with its scopedContent for the trailing part of the bar.
 */
package app.main

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.j1_2
import w.l1_2
import w.n1_2
import w.o1_2
import w.s1_2

class BoxLayoutComposable(
    private val content: (n1_2, Composer, Int) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        if ((f and 0xb) != 2 || !c.skipping) {
            val modifier = s1_2.d(Modifier)
            val arrangement = w.d_2.b
            val alignment = u0.a_2.a_3.i
            // Only bits 7 to 9 of flags reach rowFlags, moved up to bits 10 to 12 and combined
            // with 0x1b6. Traced through, layoutFlags then always comes to 6, so the first
            // argument passed to e0.d_2.b is 0.
            val rowFlags = flags shl 3 and 0x1c00 or 0x1b6
            c.startReplaceableGroup(693286680)
            val measurePolicy = l1_2.a(arrangement, alignment, c)
            c.startReplaceableGroup(-1323940314)
            val density = c.consume(j1_2.e_3)
            val layoutDirection = c.consume(j1_2.k_3)
            val viewConfiguration = c.consume(j1_2.p_3)
            val factory = o1.g_2.a_2.b_4
            val skippableUpdate = m1.r_2.b(modifier)
            val layoutFlags = (rowFlags shl 3 and 0x70) shl 9 and 0x1c00 or 6
            if (c.applier !is Applier<*>) {
                ak.c_2.D()
            }
            // Emit the row layout node
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            c.disableReusing()
            cs.j0_2.l(c, measurePolicy, o1.g_2.a_2.e_3)
            cs.j0_2.l(c, density, o1.g_2.a_2.d_4)
            cs.j0_2.l(c, layoutDirection, o1.g_2.a_2.f)
            e0.d_2.b(
                layoutFlags shr 3 and 0x70,
                skippableUpdate,
                androidx.fragment.app.l_2.f(c, viewConfiguration, o1.g_2.a_2.g, c),
                c,
                2058660585
            )
            // Bits 10 to 12 of rowFlags move back down to bits 4 to 6; for example, flags = 0x80
            // gives rowFlags 0x5b6 and content flags 0x16.
            content(o1_2.a, c, rowFlags shr 6 and 0x70 or 6)
            c.endReplaceableGroup()
            c.endNode()
            c.endReplaceableGroup()
            c.endReplaceableGroup()
        } else c.skipToGroupEnd()
}
