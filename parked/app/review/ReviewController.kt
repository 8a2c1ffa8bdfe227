package app.review

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import ig.AdjustTracker
import app.repository.InAppReviewChecker
import app.qanda.api.InAppReviewStore
import app.qanda.api.RewardType
import kotlinx.datetime.Clock
import app.prefs.PrefsStore
import kotlin.time.Duration.Companion.days

class ReviewController(
    applicationContext: Context,
    val tracker: AdjustTracker,
    store: InAppReviewChecker
) : ReviewLauncher {
    val store: InAppReviewStore = store
    var reviewManager: ReviewManager
    var reviewInfo: ReviewInfo? = null

    init {
        val context = applicationContext.applicationContext ?: applicationContext
        reviewManager = ReviewManagerFactory.create(context)
    }

    override fun recordReward(type: RewardType) {
        val prefs = (store as InAppReviewChecker).prefs
        // The ordinal decides the counter key, so reordering RewardType changes which counter is
        // incremented.
        when (type.ordinal) {
            0 -> PrefsStore.putInt(prefs, "answer", prefs.preferences.getInt("answer", 0) + 1)
            1 -> PrefsStore.putInt(prefs, "gifticon", prefs.preferences.getInt("gifticon", 0) + 1)
            2 -> PrefsStore.putInt(prefs, "cash", prefs.preferences.getInt("cash", 0) + 1)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun requestReview(listener: (ReviewLauncher) -> Unit) {
        val checker = store as InAppReviewChecker
        // The first prompt needs only the condition. Later prompts also need more than 7 days
        // (604,800,000 ms) since reviewed_time.
        val shouldDisplayReview =
            if (checker.prefs.preferences.getLong("reviewed_time", 0L) == 0L && checker.meetsReviewCondition()) {
                PrefsStore.putLong(checker.prefs, "reviewed_time", Clock.System.now().toEpochMilliseconds())
                true
            } else {
                // Ask again once a week has passed since the last review request
                val elapsed = Clock.System.now().toEpochMilliseconds() -
                    checker.prefs.preferences.getLong("reviewed_time", 0L)
                elapsed > 7.days.inWholeMilliseconds && checker.meetsReviewCondition()
            }

        // Showing a prompt resets the counters, so the condition has to be met again from zero. If
        // no prompt is shown, the listener is never called.
        if (shouldDisplayReview) {
            checker.prefs.apply {
                PrefsStore.putLong(this, "reviewed_time", Clock.System.now().toEpochMilliseconds())
                PrefsStore.putInt(this, "answer", 0)
                PrefsStore.putInt(this, "gifticon", 0)
                PrefsStore.putInt(this, "cash", 0)
            }

            reviewManager
                .requestReviewFlow()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewInfo = task.result

                        tracker.onReviewRequestedSuccess()
                        Log.d(TAG, "Review API requested successfully")
                    } else {
                        Log.e(TAG, "Error requesting review API:", task.exception)
                    }

                    // The listener also runs when the request fails. In that case this call leaves
                    // reviewInfo unchanged.
                    listener.invoke(this@ReviewController)
                }
        }
    }

    override fun launchReview(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) return

        // Without reviewInfo from a successful requestReview, nothing is launched.
        val reviewInfo = reviewInfo
            ?: return

        reviewManager
            .launchReviewFlow(activity, reviewInfo)
            .addOnCompleteListener { task ->
                if(task.isSuccessful) {
                    tracker.onReviewForwardSuccess()
                    Log.d(TAG, "Review forward requested successfully")
                } else {
                    Log.e(TAG, "Error requesting review forward:", task.exception)
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Review flow failed with exception:", e)
            }
    }

    companion object {
        val TAG: String = ReviewLauncher::class.java.simpleName
    }
}
