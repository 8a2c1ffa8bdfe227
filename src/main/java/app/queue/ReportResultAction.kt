/*
 * On a true result, closes the report screen with RESULT_OK; false leaves the screen open.
 */
package app.queue

import android.app.Activity
import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ReportResultAction(private val activity: QueueReportActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
