/*
 * Calls submitReport on the given activity's view model and does nothing else.
 */
package app.queue2

import com.tortario.qandateacher.presentation.queue.compose.QueueActivity

fun onHideQuestion(activity: QueueActivity) {
    activity.viewModel.submitReport()
}
