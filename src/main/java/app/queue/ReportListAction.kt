/*
 * Replaces the report adapter's rows with a new reason list; reportAdapter must already be set, or
 * the !! throws.
 */
package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ReportListAction(private val activity: QueueReportActivity) : (List<Reason>) -> Unit {
    override fun invoke(list: List<Reason>) {
        activity.reportAdapter!!.replaceItems(list)
    }
}
