package com.tortario.qandateacher.profile.ui.review

import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.j1_2
import cs.j0_2
import i0.i_2
import m1.r_2
import app.review2.ReviewContract
import reviewui.ReviewList
import w.e1_2
import w.j_2

class ReviewContentLambda(
    private val activity: ReviewActivity
): Function3<e1_2, i_2, Int, Unit>{
    override fun invoke(
        p1: e1_2,
        p2: i_2,
        p3: Int
    ) {
        var value = p3
        // When bits 0xE of p3 are empty, they are filled with 4 or 2 depending on p2.H(p1).
        if (p3 and 0xE == 0) value = p3 or (if (p2.H(p1)) 4 else 2)
        // The body runs unless the 0x5b bits equal 18 and p2.t() is true.
        if ((value and 0x5b xor 18) != 0 || !p2.t())
        {
            val isLoading = d9.b_2.n(
                (activity.viewModel.value as ReviewContract).isLoading, p2
            )
            // The refresh state is built from the current loading value and a reference to
            // refresh().
            val refreshState = sb.a_2.z(
                isLoading.value,
                RefreshFunction(activity.viewModel.value as ReviewContract),
                p2
            )
            val modifier = g0.l_2.a(refreshState)

            // Layout node holding the review list and the refresh indicator
            p2.e(733328855)
            val measurePolicy = j_2.c(u0.a_2.a_3.a, false, p2)
            p2.e(-1323940314)
            val density = p2.m(j1_2.e_3)
            val layoutDirection = p2.m(j1_2.k_3)
            val viewConfiguration = p2.m(j1_2.p_3)
            val constructor = o1.g_2.a_2.b_4
            val content = r_2.b(modifier)
            // The layout node is only built when p2.v() is an i0.d_2. Otherwise an exception is
            // thrown.
            if (p2.v() !is i0.d_2) {
                ak.c_2.D()
                throw NullPointerException()
            }
            p2.s()
            // p2.n() chooses between x(constructor) and z().
            if (p2.n()) {
                p2.x(constructor)
            } else {
                p2.z()
            }
            p2.u()
            j0_2.l(p2, measurePolicy, o1.g_2.a_2.e_3)
            j0_2.l(p2, density, o1.g_2.a_2.d_4)
            j0_2.l(p2, layoutDirection, o1.g_2.a_2.f)
            e0.d_2.b(0, content, androidx.fragment.app.l_2.f(p2, viewConfiguration, o1.g_2.a_2.g, p2), p2, 2058660585)
            // ReviewList receives p1 and only bits 0xE of the flags.
            ReviewList(p1, null, p2, value and 0xe, 2)
            val refreshing = isLoading.value
            val alignment = u0.a_2.a_3.b
            // The indicator shares refreshState with the modifier from the line after
            // RefreshFunction.
            g0.g_2.a(refreshing, refreshState, w.i_2(alignment, false), 0L, 0L, false, p2, 64, 56)
            o1_2.e(p2)
        }
        else p2.w()
    }
}
