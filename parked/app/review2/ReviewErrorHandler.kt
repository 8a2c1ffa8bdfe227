package app.review2

import app.paging.ui.ErrorItemRenderer
import i0.i_2
import x.f_2

class ReviewErrorHandler : ErrorItemRenderer {
    override fun showItem(scope: f_2, composer: i_2) {
        composer.e(2045625398)
        // Errors show the same empty state as an empty list, with flags 0.
        ReviewComposables2.EmptyReviewState(composer, 0)
        composer.F()
    }
}
