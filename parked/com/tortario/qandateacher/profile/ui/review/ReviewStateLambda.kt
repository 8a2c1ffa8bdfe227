package com.tortario.qandateacher.profile.ui.review

import i0.i_2
import app.review2.ReviewContract

class ReviewStateLambda(
    private val activity: ReviewActivity
): Function2<i_2, Int, ReviewContract>{
    override fun invoke(p1: i_2, p2: Int): ReviewContract {
        p1.e(1388439545)
        // The cast throws if the view model is not a ReviewContract.
        val value = activity.viewModel.value as ReviewContract
        p1.F()
        return value
    }
}
