/*
 * Composable lambda for an app bar: an outer row node sized by AppBarHeight and padded by
 * AppBarPadding, containing a weighted inner title row followed by trailing content. The title row
 * sets body1 from LocalQandaTypography as the text style and runs content through
 * CompositionLocalComposable. The trailing part runs scopedContent through BoxLayoutComposable.
 * Both nodes share one node factory, the same composition locals and the same setter references,
 * and the same flags value goes unchanged to both wrapped lambdas.
 */
package app.main

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.j1_2
import app.ui.chip.LocalQandaTypography
import app.ui.chip.QandaDimens
import e0.v5_2
import i0.o2_2
import w.l1_2
import w.n1_2
import w.s1_2
import w.y0_2

class ColumnRowComposable(
    private val content: (Composer, Int) -> Unit,
    private val flags: Int,
    private val scopedContent: (n1_2, Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) {
        if ((f and 0xb) != 2 || !c.skipping) {
            val padding = MainScreenKt.AppBarPadding
            // The first padding argument is QandaDimens.horizontalPadding plus AppBarPadding, so
            // it is larger than the second argument by exactly horizontalPadding.
            val barModifier = s1_2.g(
                ak.d_2.Y(s1_2.f(Modifier), ak.d_2.i(QandaDimens.horizontalPadding + padding, padding, 0.0f, 10)),
                MainScreenKt.AppBarHeight
            )
            val arrangement = w.d_2.a
            // This alignment is used again for the title row, so both rows align their children
            // the same way.
            val alignment = u0.a_2.a_3.i
            // Outer bar row
            c.startReplaceableGroup(693286680)
            val measurePolicy = l1_2.a(arrangement, alignment, c)
            c.startReplaceableGroup(-1323940314)
            // The composition-local keys are held in locals so the title row below can consume
            // them a second time.
            val localDensity = j1_2.e_3
            val density = c.consume(localDensity)
            val localLayoutDirection = j1_2.k_3
            val layoutDirection = c.consume(localLayoutDirection)
            val localViewConfiguration = j1_2.p_3
            val viewConfiguration = c.consume(localViewConfiguration)
            // One factory serves both the outer node and the title node.
            val factory = o1.g_2.a_2.b_4
            val skippableUpdate = m1.r_2.b(barModifier)
            if (c.applier !is Applier<*>) {
                ak.c_2.D()
            }
            c.startReusableNode()
            // On first composition a new node is created; on recomposition useNode keeps the node
            // that already exists in that slot.
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            c.disableReusing()
            val setMeasurePolicy = o1.g_2.a_2.e_3
            cs.j0_2.l(c, measurePolicy, setMeasurePolicy)
            val setDensity = o1.g_2.a_2.d_4
            cs.j0_2.l(c, density, setDensity)
            val setLayoutDirection = o1.g_2.a_2.f
            cs.j0_2.l(c, layoutDirection, setLayoutDirection)
            val setViewConfiguration = o1.g_2.a_2.g
            skippableUpdate(androidx.fragment.app.l_2.f(c, viewConfiguration, setViewConfiguration, c), c, 0)
            // This group stays open across the whole title row and the trailing call, and closes
            // just before the outer node ends.
            c.startReplaceableGroup(2058660585)

            // Title row, filling the remaining width
            val fillHeight = s1_2.d(Modifier)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            val weighted = fillHeight.then(y0_2(true))
            val titleArrangement = w.d_2.e
            c.startReplaceableGroup(693286680)
            val titleMeasurePolicy = l1_2.a(titleArrangement, alignment, c)
            c.startReplaceableGroup(-1323940314)
            val titleDensity = c.consume(localDensity)
            val titleLayoutDirection = c.consume(localLayoutDirection)
            val titleViewConfiguration = c.consume(localViewConfiguration)
            val titleUpdate = m1.r_2.b(weighted)
            if (c.applier !is Applier<*>) {
                ak.c_2.D()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            c.disableReusing()
            cs.j0_2.l(c, titleMeasurePolicy, setMeasurePolicy)
            cs.j0_2.l(c, titleDensity, setDensity)
            cs.j0_2.l(c, titleLayoutDirection, setLayoutDirection)
            cs.j0_2.l(c, titleViewConfiguration, setViewConfiguration)
            // Reusing is turned back on after the title node's four values are set and before
            // titleUpdate runs.
            c.enableReusing()
            titleUpdate(o2_2(c), c, 0)
            c.startReplaceableGroup(2058660585)
            // Typography is read inside its own short group, which closes right after the read.
            c.startReplaceableGroup(1414766645)
            val typography = c.consume(LocalQandaTypography)
            c.endReplaceableGroup()
            // The content passed here is CompositionLocalComposable wrapping content, so the title
            // text gets body1 and then whatever i0.m0_2.a provides.
            v5_2.a(typography.body1(), p0.b_2.b(c, 781081594, CompositionLocalComposable(flags, content)), c, 48)
            // Closes in reverse order: this ends the group from the title's 2058660585, then the
            // title node, then its -1323940314 and 693286680 groups.
            c.endReplaceableGroup()
            c.endNode()
            c.endReplaceableGroup()
            c.endReplaceableGroup()

            // Trailing actions
            i0.m0_2.a(
                arrayOf(e0.u_2.a_5.b(cs.h_2.g(c, 8))),
                p0.b_2.b(c, -1844680475, BoxLayoutComposable(scopedContent, flags)),
                c,
                56
            )
            // Same reverse order for the outer row: the 2058660585 group, the node, then
            // -1323940314 and 693286680. Any imbalance would misalign every later group.
            c.endReplaceableGroup()
            c.endNode()
            c.endReplaceableGroup()
            c.endReplaceableGroup()
        } else {
            c.skipToGroupEnd()
        }
    }
}
