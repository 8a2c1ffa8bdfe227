/*
 * Defines composable lambdas for a statistics screen, each made through p0.b_2.c with its own
 * integer key. The small lambdas draw an icon, a header and a top bar, and the padded one places
 * StatisticsContent, built from literal values, inside the padding it receives. textFieldContent
 * combines the top-bar lambda and the padded lambda by passing both to k3_2.a.
 */
package app.ui.search

import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.j1_2
import com.tortario.qandateacher.R
import com.tortario.qandateacher.profile.ui.TeacherStatisticsVO
import cs.j0_2
import e0.k3_2
import w.e1_2
import w.s1_2

val systemHelpIconContent: p0.a_2 = p0.b_2.c(628130962, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.t()) {
        composer.w()
    } else {
        e0.s1_2.a(r1.d_2.a(R.drawable.system_help, composer), null, null, 0L, composer, 56, 12)
    }
    Unit
}, false)

val placeholderContent: p0.a_2 = p0.b_2.c(-1369389551, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.t()) {
        composer.w()
    } else {
        val marker = i0.f0_2.a
    }
    Unit
}, false)

val headerContent: p0.a_2 = p0.b_2.c(-2084082257, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.t()) {
        composer.w()
    } else {
        e0.s1_2.b(ak.c_2.C(), null, 0L, composer, 48, 12)
    }
    Unit
}, false)

val statisticsContent: p0.a_2 = p0.b_2.c(94065667, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.t()) {
        composer.w()
    } else {
        val marker = i0.f0_2.a
        StatisticsScreenKt.TopBar(NoOpAction, composer, 6)
    }
    Unit
}, false)

val paddedStatisticsContent: p0.a_2 = p0.b_2.c(-1757952516, { paddingValue: e1_2, composer: i0.i_2, changed: Int ->
    // Mark the padding as changed unless the caller already supplied its state.
    val flags = if ((changed and 0xe) == 0) changed or (if (composer.H(paddingValue)) 4 else 2) else changed
    // Skipping needs exactly bits 1 and 4 among the 0x5b mask bits. For changed = 16 with H false,
    // flags are 16 or 2 = 18, which matches. With H true, flags are 20, and 20 and 0x5b is 16, so
    // the body runs.
    if ((flags and 0x5b) == 18 && composer.t()) {
        composer.w()
    } else {
        val modifier = s1_2.e(ak.d_2.Y(u0.f_2.a_2.a, paddingValue))
        val alignment = u0.a_2.a_3.l
        composer.e(-483455358)
        val measurePolicy = w.r_2.a(w.d_2.c, alignment, composer)
        composer.e(-1323940314)
        val density = composer.m(j1_2.e_3) as i2.d_2
        val layoutDirection = composer.m(j1_2.k_3) as i2.m_2
        val viewConfiguration = composer.m(j1_2.p_3) as b3_2
        val constructor = o1.g_2.a_2.b_4
        val skippableContent = m1.r_2.b(modifier)
        // When composer.v() is not an i0.d_2, ak.c_2.D() is called and then a NullPointerException
        // is thrown, so none of the layout below runs.
        if (composer.v() !is i0.d_2) {
            ak.c_2.D()
            throw NullPointerException()
        }
        composer.s()
        if (composer.n()) {
            composer.x(constructor)
        } else {
            composer.z()
        }
        composer.u()
        j0_2.l(composer, measurePolicy, o1.g_2.a_2.e_3)
        j0_2.l(composer, density, o1.g_2.a_2.d_4)
        j0_2.l(composer, layoutDirection, o1.g_2.a_2.f)
        skippableContent.J(androidx.fragment.app.l_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer), composer, 0)
        composer.e(2058660585)
        StatisticsScreenKt.StatisticsContent(
            TeacherStatisticsVO(
                2,
                false,
                false,
                2,
                lf.h_2(5.0f, 0.0f, "SS", 0, 2, 5.0f),
                lf.j_2(2, "\uacfc\ud559")
            ),
            lf.a_2(
                lf.b_2(1.0f, 2, 2),
                lf.e(null, 0.0f, 0)
            ),
            NoOpCallback,
            composer,
            456
        )
        // These closing calls follow the opening sequence e, e, s, e above, so adding or removing
        // an opening call means changing this sequence too.
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
    Unit
}, false)

private val textFieldContent: p0.a_2 = p0.b_2.c(-840421058, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.t()) {
        composer.w()
    } else {
        k3_2.a(
            null, null, statisticsContent, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
            paddedStatisticsContent, composer, 384, 12582912, 131067
        )
    }
    Unit
}, false)
