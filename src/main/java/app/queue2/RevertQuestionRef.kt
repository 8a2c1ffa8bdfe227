/*
 * Opens the report activity for the current question's id, which may be null, and passes false.
 */
package app.queue2

import com.tortario.qandateacher.presentation.queue.compose.QueueActivity

fun revertQuestion(activity: QueueActivity) {
    activity.openReportActivity(activity.viewModel.currentQuestion?.id, false)
}
