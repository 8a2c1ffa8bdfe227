package com.tortario.qandateacher.profile.ui.review

import i0.i_2
import app.ui.chip.c_2
import app.review2.ReviewComposables

class ReviewScaffoldLambda(
    private val activity: ReviewActivity
): Function2<i_2, Int, Unit>{
    override fun invoke(
        p1: i_2,
        p2: Int
    ) {
        if ((p2 and 0xb) != 2 || !p1.t()) {
            // The title and the ReviewTopBarLambda content are passed in. The other arguments stay
            // null or zero.
            c_2.b(
                ReviewComposables.title,
                null,
                p0.b_2.b(
                    p1,
                    243257542,
                    ReviewTopBarLambda(
                        activity = activity
                    )
                ),
                null,
                0L,
                0L,
                0.0F,
                p1,
                390,
                122
            )
        } else p1.w()
    }
}
