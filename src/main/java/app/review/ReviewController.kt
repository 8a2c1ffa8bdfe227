/*
 * Decides when to ask the user for a Play in-app review and runs the two Play Core review steps.
 * recordReward adds to per-type counters in the shared prefs store. requestReview checks the
 * stored "reviewed_time" and store.shouldRequestReview(), then resets the counters and timestamp.
 * It then fetches a ReviewInfo in the background and returns control through the listener.
 * launchReview only works after that callback, because it does nothing until reviewInfo is set.
 */
package app.review

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.analytics2.AdjustTracker
import app.repository.InAppReviewChecker
import app.qanda.api.RewardType
import timber.log.Timber
import app.prefs.PrefsStore
import kotlin.time.Duration.Companion.days

class ReviewController(
    applicationContext: Context,
    val tracker: AdjustTracker,
    val store: InAppReviewChecker
) : ReviewLauncher {
    var reviewManager: ReviewManager
    /**
     * Null until a requestReviewFlow call succeeds; launchReview reads it, and each later
     * successful request replaces it.
     */
    var reviewInfo: ReviewInfo? = null

    init {
        val context = applicationContext.applicationContext ?: applicationContext
        reviewManager = ReviewManagerFactory.create(context)
    }

    /**
     * Counts rewards per type by enum ordinal: 0 adds one to "answer", 1 to "gifticon", 2 to
     * "cash", and any higher ordinal throws; requestReview sets all three back to 0.
     */
    override fun recordReward(type: RewardType) {
        val prefs = store.prefs
        when (type.ordinal) {
            0 -> PrefsStore.setInt(prefs, "answer", prefs.prefs.getInt("answer", 0) + 1)
            1 -> PrefsStore.setInt(prefs, "gifticon", prefs.prefs.getInt("gifticon", 0) + 1)
            2 -> PrefsStore.setInt(prefs, "cash", prefs.prefs.getInt("cash", 0) + 1)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun requestReview(listener: (ReviewLauncher) -> Unit) {
        val checker = store
        // While "reviewed_time" is still 0 and the store agrees, the time is stored and the review
        // is due at once; otherwise the weekly rule below decides, and with a stored 0 the elapsed
        // time far exceeds a week, so only the store's check matters.
        val shouldDisplayReview =
            if (checker.prefs.prefs.getLong("reviewed_time", 0L) == 0L && checker.shouldRequestReview()) {
                PrefsStore.setLong(checker.prefs, "reviewed_time", System.currentTimeMillis())
                true
            } else {
                // Ask again once a week has passed since the last review request
                val elapsed = System.currentTimeMillis() -
                    checker.prefs.prefs.getLong("reviewed_time", 0L)
                // A week is 604,800,000 ms: a request stored eight days ago passes, and one stored
                // six days ago does not.
                elapsed > 7.days.inWholeMilliseconds && checker.shouldRequestReview()
            }

        // When no review is due, nothing is fetched and the listener is never called.
        if (shouldDisplayReview) {
            checker.prefs.apply {
                PrefsStore.setLong(this, "reviewed_time", System.currentTimeMillis())
                PrefsStore.setInt(this, "answer", 0)
                PrefsStore.setInt(this, "gifticon", 0)
                PrefsStore.setInt(this, "cash", 0)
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

                    // Runs after success and failure alike, so this callback alone does not mean
                    // reviewInfo was refreshed.
                    listener.invoke(this@ReviewController)
                }
        }
    }

    override fun launchReview(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) return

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

// AdjustTracker has no review events (tracking.AdjustEvent2 lists none), so these only log.
private fun AdjustTracker.onReviewRequestedSuccess() = Timber.d("in-app review requested")

private fun AdjustTracker.onReviewForwardSuccess() = Timber.d("in-app review forwarded")
