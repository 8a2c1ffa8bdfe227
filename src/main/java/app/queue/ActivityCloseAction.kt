/*
 * Closes the queue image screen with RESULT_CANCELED, so the launching screen sees a cancelled
 * result.
 */
package app.queue

import android.app.Activity
import com.tortario.qandateacher.presentation.queue.QueueImageActivity

class ActivityCloseAction(private val activity: QueueImageActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
