/*
 * Requests a review and passes a callback that launches it on the host's activity.
 */
package mellaria

internal class ReviewLaunchAction(private val host: ShopFragment) : () -> Unit {
    override fun invoke() {
        val inAppReview = host.inAppReview
        inAppReview.requestReview(InAppReviewInit(host))
    }
}
