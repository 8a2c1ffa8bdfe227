/*
 * Handles a tapped reason on the report screen. It stores the reason and enables free text only
 * for the adapter's last row. It then enables the report button only when reportReason is not
 * blank and illegalCheckBox is checked.
 */
package app.queue

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ReasonSelectAction(private val activity: QueueReportActivity) : (Int, String) -> Unit {
    override fun invoke(position: Int, reason: String) {
        activity.reportReason = reason
        activity.binding.etcEditText.isEnabled =
            position + 1 == activity.reportAdapter!!.itemCount
        if (position + 1 == activity.reportAdapter!!.itemCount)  {
            // For the last row, the typed text replaces the row's label, so an empty field keeps
            // the report button disabled.
            activity.reportReason = activity.binding.etcEditText.text.toString()
            activity.binding.etcEditText.requestFocus()

            with (activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager) {
                this?.showSoftInput(activity.binding.etcEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        activity.binding.reportButton.isEnabled =
            activity.reportReason.isNotBlank() && activity.binding.illegalCheckBox.isChecked

        // A new CheckedListener is installed on illegalCheckBox on every selection.
        activity.binding.illegalCheckBox.setOnCheckedChangeListener(CheckedListener(activity))
    }
}
