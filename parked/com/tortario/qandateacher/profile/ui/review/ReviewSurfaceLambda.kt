package com.tortario.qandateacher.profile.ui.review

import e0.k3_2
import i0.i_2

class ReviewSurfaceLambda(
    private val activity: ReviewActivity
): Function2<i_2, Int, Unit>{
    override fun invoke(
        p1: i_2,
        p2: Int
    ) {
        // The body runs unless the masked bits equal 2 and p1.t() is true.
        if ((p2 and 0xb) != 2 || !p1.t()) {
            // ReviewScaffoldLambda fills the first lambda slot and ReviewContentLambda fills the
            // last. The trailing integers go with these arguments.
            k3_2.a(
                    null,
                    null,
                    p0.b_2.b(
                        p1,
                        2069829446,
                        ReviewScaffoldLambda(
                            activity = activity
                        )
                    ),
                    null, null, null, 0, false, null, false, null,
                    0.0F, 0L, 0L, 0L, 0L, 0L,
                p0.b_2.b(
                    p1,
                    -835667155,
                    ReviewContentLambda(
                        activity = activity
                    )
                ), p1, 384, 12582912, 131067
            )
        } else p1.w()
    }
}
