package com.tortario.qandateacher.profile.ui.review

import i0.i_2
import i0.m0_2
import locals.LocalReviewViewModel

class ReviewRootLambda(
    private val activity: ReviewActivity
): Function2<i_2, Int, Unit>{
    override fun invoke(
        p1: i_2,
        p2: Int
    ) {
        if ((p2 and 0xb) != 2 || !p1.t())
              {
                // ReviewStateLambda supplies LocalReviewViewModel, so nested content reads the
                // activity's view model.
                val providedValues = arrayOf(
                    LocalReviewViewModel.b(
                        ReviewStateLambda(activity)
                    )
                )
                m0_2.a(
                    providedValues, p0.b_2.b(
                        p1,
                        2095686059,
                        ReviewSurfaceLambda(activity)
                    ), p1, 56
                )
            }
            else p1.w()
    }
}
