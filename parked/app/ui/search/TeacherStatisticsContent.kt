/*
 * Renders the padded body of a statistics screen as a Function3 that takes padding values, a
 * composer and change flags. The constructor fixes the statistics, the click action, the outer
 * flags and a state that holds the result. On each invocation the state chooses the content: with
 * no result, jj.b_2.c is drawn; otherwise StatisticsContent receives the statistics, the result
 * and onClick.
 */
package app.ui.search

import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.j1_2

import com.tortario.qandateacher.profile.ui.TeacherStatisticsVO

import cs.j0_2

import i0.c3_2

import w.e1_2
import w.s1_2

class TeacherStatisticsContent(
    private val statistics: TeacherStatisticsVO,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val resultState: c3_2<lf.a_2?>
) : Function3<e1_2, i0.i_2, Int, Unit> {
    override fun invoke(paddingValue: e1_2, composer: i0.i_2, changed: Int) {
        // Mark the padding as changed unless the caller already supplied its state.
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.H(paddingValue)) 4 else 2) else changed
        // This is the same skip test as in the padded statistics lambda: only flags whose 0x5b
        // bits equal 18 reach composer.t().
        if ((flags and 0x5b) == 18 && composer.t()) {
            composer.w()
        } else {
            val emptyModifier = u0.f_2.a_2.a
            val modifier = s1_2.e(ak.d_2.Y(emptyModifier, paddingValue))
            val alignment = u0.a_2.a_3.l
            val statistics = statistics
            val onClick = onClick
            val changedFlags = changedFlags
            val resultState = resultState
            composer.e(-483455358)
            val m = w.r_2.a(w.d_2.c, alignment, composer)
            composer.e(-1323940314)
            val density = composer.m(j1_2.e_3) as i2.d_2
            val layoutDirection = composer.m(j1_2.k_3) as i2.m_2
            val viewConfiguration = composer.m(j1_2.p_3) as b3_2
            val update = o1.g_2.a_2.b_4
            val modifier2 = m1.r_2.b(modifier)
            if (composer.v() !is i0.d_2) {
                ak.c_2.D()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.x(update)
            } else {
                composer.z()
            }
            composer.u()
            j0_2.l(composer, m, o1.g_2.a_2.e_3)
            j0_2.l(composer, density, o1.g_2.a_2.d_4)
            j0_2.l(composer, layoutDirection, o1.g_2.a_2.f)
            modifier2.J(androidx.fragment.app.l_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer), composer, 0)
            composer.e(2058660585)
            // Each branch opens its own group key, 239370253 for null and 239370345 otherwise, and
            // closes it with F(), so a change in the state switches which key is used.
            when (resultState.getValue()) {
                null -> {
                    composer.e(239370253)
                    jj.b_2.c(s1_2.e(emptyModifier), composer, 6, 0)
                    composer.F()
                }

                else -> {
                    composer.e(239370345)
                    // The state is read a second time here; if that read gives null, an
                    // IllegalArgumentException with "Required value was null." is thrown.
                    val resultVO = resultState.getValue() ?: throw IllegalArgumentException("Required value was null.".toString())
                    StatisticsScreenKt.StatisticsContent(
                        statistics,
                        resultVO,
                        onClick,
                        composer,
                        ((changedFlags shr 3) and 0x380) or 0x48
                    )
                    composer.F()
                }
            }
            o1_2.e(composer)
        }
    }
}
