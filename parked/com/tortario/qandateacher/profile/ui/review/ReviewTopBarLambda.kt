package com.tortario.qandateacher.profile.ui.review

import e0.r1_2
import i0.i_2
import app.review2.ReviewComposables

class ReviewTopBarLambda(
    private val activity: ReviewActivity
): Function2<i_2, Int, Unit>{
    override fun invoke(
        p1: i_2,
        p2: Int
    ) {
        // The body runs unless the bits masked by 0xb equal 2 and p1.t() is true. That case calls
        // p1.w() instead.
        if ((p2 and 0xb) != 2 || !p1.t()) {
            r1_2.a(
                BackPressedFunction(activity),
                null,
                false,
                null,
                ReviewComposables.backIcon,
                p1,
                24576,
                14
            )
        } else p1.w()
    }
}
