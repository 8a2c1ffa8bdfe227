/*
 * Callback that launches the review flow on the host fragment's activity.
 */
package mellaria

import app.review.ReviewLauncher

internal class InAppReviewInit(private val host: ShopFragment) : (ReviewLauncher) -> Unit {
    override fun invoke(init: ReviewLauncher) {
        init.launchReview(host.requireActivity())
    }
}
