/*
 * Renders the review at each list index, and tapping it sends a Review event carrying that
 * review's questionId to the view model.
 */
package app.review2

import app.question.Review
import i0.i_2
import x.f_2

class IndexedItemContent(val reviewId: Long, val viewModel: ReviewContract) :
    Function5<f_2, Int, Review?, i_2, Int, Unit> {
    override fun invoke(
        original: f_2,
        it: Int,
        item: Review?,
        composer: i_2,
        changed: Int,
    ) {
        // 변경이 없고 건너뛸 수 있으면 그룹을 건너뜀
        if ((0x281 and changed != 0x80 || !composer.t())) {
            val review = item
            // A null item draws nothing at that index.
            if (review != null) {
                ReviewComposables2.ReviewItem(
                    reviewId = reviewId,
                    item = review,
                    onClick = { viewModel.onEvent(ReviewContract.ReviewEvent.Review(review.questionId)) },
                    composer = composer,
                    changed = 0x40
                )
            }
        } else {
            composer.w()
        }
    }
}
