/*
 * Places the sheet body inside v5_2.a. j0 reads field k of the x5_2 held under y5_2.a_5 and passes
 * it to v5_2.a together with a SheetBodyLambda built from the same scope, content and flags.
 */
package app.ui.sheet

import ap.r_2
import e0.v5_2
import e0.x5_2
import e0.y5_2
import i0.i_2
import app.functional.p_2
import app.functional.q_2
import np.l_2
import w.e1_2
import w.n1_2

/**
 * Holds scope, content and flags only to hand them unchanged to SheetBodyLambda.
 */
class SheetSurfaceLambda(
    @JvmField val scope: e1_2,
    @JvmField val content: q_2<n1_2, i_2, Int, r_2>,
    @JvmField val flags: Int,
) : l_2(2), p_2<i_2, Int, r_2> {
    override fun j0(composer: i_2, changed: Int): r_2 {
        if ((changed and 11) == 2 && composer.t()) {
            composer.w()
        } else {
            v5_2.a(
                (composer.m(y5_2.a_5) as x5_2).k,
                p0.b_2.b(
                    composer,
                    1039233832,
                    SheetBodyLambda(
                        scope = scope,
                        content = content,
                        flags = flags,
                    )
                ),
                composer,
                48,
            )
        }
        return r_2.a
    }
}
