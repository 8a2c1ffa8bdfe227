/*
 * Keeps reportReason in step with the free-text field after each edit and re-checks the report
 * button, which needs non-blank text and a checked illegalCheckBox.
 */
package app.queue

import android.text.Editable
import android.text.TextWatcher
import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ReportTextWatcher(private val activity: QueueReportActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.reportReason = s.toString()
        activity.binding.reportButton.isEnabled =
            activity.reportReason.isNotBlank() && activity.binding.illegalCheckBox.isChecked
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
