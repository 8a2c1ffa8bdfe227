/*
 * Lays out the sheet content in a row. j0 builds a measure policy from w.d_2.e and u0.a_2.a_3.i
 * and reads three values from the composer, then passes them through j0_2.l and e0.d_2.b. Finally
 * it runs content with o1_2.a as receiver. Of the dirty bits received from ClickableSurface, only
 * the content slot is carried into the call to content.
 */
package app.ui.sheet

import ak.d_2
import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.j1_2
import ap.r_2
import cs.j0_2
import i0.i_2
import i2.m_2
import app.functional.p_2
import app.functional.q_2
import np.l_2
import o1.g_2
import u0.f_2
import w.e1_2
import w.l1_2
import w.n1_2
import w.o1_2

/**
 * flags must keep ClickableSurface's dirty layout, because j0 looks for the content slot at
 * 0x70000000.
 */
class SheetBodyLambda(
    @JvmField val scope: e1_2,
    @JvmField val content: q_2<n1_2, i_2, Int, r_2>,
    @JvmField val flags: Int,
) : l_2(2), p_2<i_2, Int, r_2> {
    override fun j0(composer: i_2, changed: Int): r_2 {
        if ((changed and 11) == 2 && composer.t()) {
            composer.w()
        } else {
            // Lays the content out in a row inside the padded modifier.
            val modifier = d_2.Y(f_2.a_2.a, scope)
            val arrangement = w.d_2.e
            val alignment = u0.a_2.a_3.i
            // 7168 is 0x1C00, so the content slot moves down 18 bits and 432 is added. For
            // example, a content slot of 0x20000000 becomes 0x800, giving rowFlags 0x9B0.
            val rowFlags = ((flags shr 18) and 7168) or 432
            composer.e(693286680)
            val measurePolicy = l1_2.a(arrangement, alignment, composer)
            composer.e(-1323940314)
            val density = composer.m(j1_2.e_3) as i2.d_2
            val layoutDirection = composer.m(j1_2.k_3) as m_2
            val viewConfiguration = composer.m(j1_2.p_3) as b3_2
            val factory = g_2.a_2.b_4
            val materialized = m1.r_2.b(modifier)
            // rowFlags never has bits 0x0E set, so (rowFlags shl 3) and 0x70 is 0 and layoutFlags
            // is always 6. The first argument of e0.d_2.b is therefore 0.
            val layoutFlags = ((((rowFlags shl 3) and 0x70) shl 9) and 0x1C00) or 6
            // Any other type ends here: ak.c_2.D() runs, then a NullPointerException is thrown.
            if (composer.v() !is i0.d_2) {
                ak.c_2.D()
                throw NullPointerException()
            }
            composer.s()
            // factory is passed only when composer.n() returns true; otherwise composer.z() runs
            // instead.
            if (composer.n()) {
                composer.x(factory)
            } else {
                composer.z()
            }
            composer.u()
            j0_2.l(composer, measurePolicy, g_2.a_2.e_3)
            j0_2.l(composer, density, g_2.a_2.d_4)
            j0_2.l(composer, layoutDirection, g_2.a_2.f)
            e0.d_2.b(
                (layoutFlags shr 3) and 0x70,
                materialized,
                androidx.fragment.app.l_2.f(composer, viewConfiguration, g_2.a_2.g, composer),
                composer,
                2058660585
            )
            // The content slot moves from 0x1C00 in rowFlags to 0x70; for example, 0x800 becomes
            // 0x20, and 6 is added.
            content.J(o1_2.a, composer, ((rowFlags shr 6) and 0x70) or 6)
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
        return r_2.a
    }
}
