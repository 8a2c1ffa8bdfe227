/*
 * Maps a boolean progress flag onto the report screen's dialog: true shows it, and false dismisses
 * it.
 */
package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ProgressVisibilityAction(private val activity: QueueReportActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) { activity.showProgressDialog(true) } else { activity.dismissProgressDialog() }
    }
}
