/*
 * Fires the activity view model's action event, then requests an in-app review.
 */
package mellaria

internal class ShopReviewTrigger(private val host: ShopFragment) : () -> Unit {
    override fun invoke() {
        host.shopViewModel.actionEvent.value = Unit
        val inAppReview = host.inAppReview
        inAppReview.requestReview(InAppReviewInit(host))
    }
}
