/*
 * Contract for recording rewards and running the request-then-launch in-app review steps.
 */
package app.review

import androidx.fragment.app.FragmentActivity
import app.qanda.api.RewardType

interface ReviewLauncher {
    fun recordReward(type: RewardType)
    fun requestReview(listener: (ReviewLauncher) -> Unit)
    fun launchReview(activity: FragmentActivity)
}
