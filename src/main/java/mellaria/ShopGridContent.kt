/*
 * Passes the current span count to MellariaScreen and sends both completion callbacks to review
 * requests; withdrawal also signals the activity view model.
 */
package mellaria

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ShopGridContent(host: ShopFragment, spanCountState: MutableState<Int>) {
    MellariaScreen(
        spanCountState.value,
        onWithdrawalCompleted = ShopReviewTrigger(host),
        onGifticonCompleted = ReviewLaunchAction(host),
    )
}
