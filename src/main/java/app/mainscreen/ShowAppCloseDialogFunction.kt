/*
 * A callback that builds and shows an exit confirmation dialog from string resources.
 */
package app.mainscreen

import app.dialog.BasicDialog
import app.popup.PopupOptions
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity

class ShowAppCloseDialogFunction(val activity: MainActivity) : () -> Unit{
    override fun invoke() {
        val dialog = BasicDialog(activity, PopupOptions(0))
        dialog.setContentText(activity.getString(R.string.alert_finish))
        // Confirming closes the dialog and then finishes the activity.
        dialog.setPositiveButton(activity.getString(R.string.btn_exit)) {
            dialog.dismiss()
            activity.finish()
        }
        // Cancelling only closes the dialog, so the activity keeps running.
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel)) { dialog.dismiss() }
        dialog.show()
    }

}
