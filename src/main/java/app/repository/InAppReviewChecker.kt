/*
 * Requests a review once stored counters reach three "answer" or one "cash" or "gifticon"; missing
 * counters count as zero.
 */
package app.repository

import app.api.ReviewRequestChecker
import app.prefs.InAppReviewPrefs

class InAppReviewChecker(val prefs: InAppReviewPrefs) : ReviewRequestChecker {

    override fun shouldRequestReview(): Boolean {
        return prefs.prefs.getInt("answer", 0) >= 3 || prefs.prefs.getInt("cash", 0) >= 1 || prefs.prefs.getInt("gifticon", 0) >= 1
    }
}
