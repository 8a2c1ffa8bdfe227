/*
 * Draws EmptyReviewState, adding bit 1 to the stored flags.
 */
package app.review2

import i0.i_2

class ChangedFlagsContent(val changedFlags: Int) : Function2<i_2, Int, Unit> {
    override fun invoke(it: i_2, changed: Int) {
        ReviewComposables2.EmptyReviewState(it, changedFlags or 1)
    }
}
