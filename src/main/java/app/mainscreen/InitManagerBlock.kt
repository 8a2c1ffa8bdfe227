/*
 * A function object that, when invoked with a ReviewLauncher, launches a review on the held
 * activity.
 */
package app.mainscreen

import app.review.ReviewLauncher
import com.tortario.qandateacher.presentation.main.MainActivity

internal class InitManagerBlock(private val activity: MainActivity) : (ReviewLauncher) -> Unit {
    override fun invoke(manager: ReviewLauncher) {
        manager.launchReview(activity)
    }
}
