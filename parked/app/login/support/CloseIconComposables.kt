/*
 * Keeps one shared lambda, built on first access to the object, that passes the qds_ic_close_20
 * drawable onward.
 */
package app.login.support

import com.tortario.qandateacher.R
import e0.s1_2
import i0.i_2
import p0.b_2
import r1.d_2

internal object CloseIconComposables {
    val closeIconLambda = b_2.c(2015067434, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
            return@c
        }
        s1_2.a(d_2.a(R.drawable.qds_ic_close_20, composer), null, null, 0L, composer, 48 or 8, 12)
    }, false)
}
