package app.mainscreen

import app.dialog.BasicDialog
import app.chat.observers.DialogDismissListener
import app.ui.click.ViewClickDispatcher
import app.popup.PopupOptions
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity

/**
 * Each call builds and shows a new dialog. Texts come from the activity's resources, so the
 * current locale applies.
 */
class ShowAppCloseDialogFunction(val activity: MainActivity) : () -> Unit{
    override fun invoke() {
        val dialog = BasicDialog(activity, PopupOptions(0))
        dialog.setMessage(activity.getString(R.string.alert_finish))
        dialog.setPositiveButton(activity.getString(R.string.btn_exit), ViewClickDispatcher(dialog, 4, activity))
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), DialogDismissListener(dialog, 1))
        dialog.show()
    }

}
