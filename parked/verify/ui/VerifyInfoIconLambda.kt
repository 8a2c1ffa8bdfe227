package verify.ui

import com.tortario.qandateacher.R
import kotlin.jvm.internal.Lambda

class VerifyInfoIconLambda : Lambda<Unit>(2), Function2<i0.i_2, Int, Unit> {
    override fun invoke(composer: i0.i_2, changed: Int) {
        // Skips recomposition when no input changed and the composer permits skipping. Otherwise
        // it draws the verify_info icon.
        if ((changed and 0b1011 == 0b0010) && composer.t()) {
            composer.w()
        } else {
            e0.s1_2.a(
                r1.d_2.a(R.drawable.verify_info, composer),
                null,
                w.w1_2(),
                z0.t_2.h,
                composer,
                3128,
                0
            )
        }
    }
}
