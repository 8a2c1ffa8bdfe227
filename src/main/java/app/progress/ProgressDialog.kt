/*
 * A Dialog using the progress overlay style. createAndShow inflates the progress layout, replaces
 * the bar's indeterminate drawable with a SpinnerDrawable, applies cancelable and shows the
 * dialog, then returns it so the caller can dismiss it.
 */
package app.progress

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import app.spinner.SpinnerDrawable
import com.tortario.qandateacher.R

class ProgressDialog(context: Context) :
    Dialog(context, R.style.ThemeOverlay_Qanda_Dialog_Progress) {

    companion object Factory {
        const val DEFAULT_FLAGS = 0

        @Suppress("SameParameterValue")
        fun createAndShow(context: Context, cancelable: Boolean): ProgressDialog {
            val dialog = ProgressDialog(context)
            dialog.setContentView(R.layout.qanda_progress_dialog)
            // This must come after setContentView. The layout needs a ProgressBar with id
            // android.R.id.progress, otherwise the !! throws.
            dialog.findViewById<ProgressBar>(android.R.id.progress)!!
                .indeterminateDrawable = SpinnerDrawable()
            dialog.setCancelable(cancelable)
            dialog.show()
            return dialog
        }
    }
}
