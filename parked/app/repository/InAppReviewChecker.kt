package app.repository

import app.api.ReviewRequestChecker
import app.prefs.InAppReviewPrefs

class InAppReviewChecker(private val inAppReviewPreference: InAppReviewPrefs) : ReviewRequestChecker {

    /**
     * True once any counter reaches its threshold: 3 for "answer", or 1 for "cash" or "gifticon".
     */
    fun shouldRequestReview(): Boolean {
        return inAppReviewPreference.prefs.getInt("answer", 0) >= 3 || inAppReviewPreference.prefs.getInt("cash", 0) >= 1 || inAppReviewPreference.prefs.getInt("gifticon", 0) >= 1
    }
}
