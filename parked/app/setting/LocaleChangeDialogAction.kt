package app.setting

import app.chat.report.DismissDialogClickListener
import app.dialog.BasicDialog
import app.snackbar.ActionClickListener
import com.tortario.qandateacher.R
import com.tortario.qandateacher.setting.presentation.SettingActivity

/**
 * Shows a confirmation dialog for changing the locale; the cancel button only dismisses it.
 */
internal class LocaleChangeDialogAction(
    val activity: SettingActivity,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            BasicDialog(this).apply {
                setTitleText(getString(R.string.dialog_alert_locale_change_title))
                setContentText(getString(R.string.dialog_alert_locale_change_message))
                // Inside apply, this is the dialog, so the listener receives both the activity and
                // the dialog.
                setPositiveButton(
                    getString(R.string.btn_ok),
                    ActionClickListener(
                        this@LocaleChangeDialogAction.activity,
                        5,
                        this
                    )
                )
                setNegativeButton(
                    getString(R.string.btn_cancel),
                    DismissDialogClickListener(this, 2)
                )
            }.show()
        }
    }
}
