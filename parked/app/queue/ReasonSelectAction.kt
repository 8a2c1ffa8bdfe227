package app.queue

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tortario.qandateacher.presentation.queue.QueueReportActivity

class ReasonSelectAction(private val activity: QueueReportActivity) : (Int, String) -> Unit {
    override fun invoke(position: Int, reason: String) {
        activity.reportReason = reason
        // The last row is the free-text option: only it enables the edit box, and its reason comes
        // from the typed text.
        activity.binding.reasonEditText.isEnabled =
            position + 1 == activity.adapter.itemCount
        if (position + 1 == activity.adapter.itemCount)  {
            activity.reportReason = activity.binding.reasonEditText.text.toString()
            activity.binding.reasonEditText.requestFocus()

            with (activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager) {
                // The keyboard is requested only if the input method service is available.
                this?.showSoftInput(activity.binding.reasonEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        activity.binding.confirmButton.isEnabled =
            activity.reportReason.isNotBlank() && activity.binding.agreeCheckBox.isChecked

        // The checked listener is installed again on every selection.
        activity.binding.agreeCheckBox.setOnCheckedChangeListener(CheckedListener(activity))
    }
}
