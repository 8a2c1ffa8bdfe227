/*
 * Fetches the feedback list from the repository, submits it to the fragment's adapter and shows
 * the empty view when the adapter then holds no items; failures are only logged.
 */
package app.feedback

import android.view.View
import logging.Logs

internal class GetReportListCoroutine(
    private val fragment: MyFeedbackFragment,
) {

    suspend operator fun invoke() {
        runCatching {
            fragment.feedbackRepository.getFeedbackList()
        }.onSuccess {
            fragment.adapter.submitList(it)
            if (fragment.adapter.itemCount == 0) {
                fragment.viewBinding.myFeedbackEmptyView.visibility = View.VISIBLE
            }
        }.onFailure { Logs.logThrowable(it) }
    }
}
