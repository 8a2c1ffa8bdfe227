/*
 * Keeps one review row's arguments and draws it through ReviewItem, adding bit 1 to the stored
 * flags; the incoming changed value is unused.
 */
package app.review2

import app.question.Review
import i0.i_2

class ListItemContent(val reviewId: Long, val item: Review, val onClick: () -> Unit, val changedFlags: Int) : Function2<i_2, Int, Unit> {
    override fun invoke(it: i_2, changed: Int) {
        ReviewComposables2.ReviewItem(reviewId = reviewId, item = item, onClick = onClick, it, changedFlags or 1)
    }
}
