/*
 * Holds two lambdas built on first access to the object. One passes the qds_ic_close_20 drawable
 * onward; the other does nothing beyond its early-return check.
 */
package app.login.support

import com.tortario.qandateacher.R
import e0.s1_2
import i0.i_2
import p0.b_2
import r1.d_2

/**
 * 컴포저블 람다를 캐시하고 재사용한다.
 */
internal object ConfigSelectionComposables {
    val closeIconLambda = b_2.c(1465108812, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
            return@c
        }
        s1_2.a(d_2.a(R.drawable.qds_ic_close_20, composer), null, null, 0L, composer, 48 or 8, 12)
    }, false)

    /**
     * Unlike closeIconLambda, no call follows the guard in this body.
     */
    val emptyContentLambda = b_2.c(-408146492, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
            return@c
        }
    }, false)
}
