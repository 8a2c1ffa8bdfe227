/*
 * Returns d_2.Y of the modifier and a value built from the composer's n_2.a_5 entry, between the
 * composer.e and composer.F calls.
 */
package splash

import ak.d_2
import an.a_2
import i0.i_2
import m7.m_2
import m7.n_2
import u0.f_2

object InsetsModifierFactory : (f_2, i_2, Int) -> f_2 {
    override fun invoke(modifier: f_2, composer: i_2, flags: Int): f_2 {
        composer.e(-1926572178)
        // The cast to m_2 throws an exception if the composer yields any other type.
        val screenHeight = d_2.Y(
            modifier,
            a_2.e0(
                (composer.m(n_2.a_5) as m_2).b(),
                false,
                true,
                false,
                false,
                composer,
                506,
            ),
        )
        composer.F()
        return screenHeight
    }
}
