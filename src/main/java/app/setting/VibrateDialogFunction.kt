/*
 * Invoked as a plain function, it builds a three-choice vibration dialog on the settings activity.
 * It attaches a selection listener that is handed both the activity and the dialog, adds a title
 * and a close button, then shows the dialog.
 */
package app.setting

import android.view.View
import com.tortario.qandateacher.setting.presentation.SettingActivity
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.R
import app.dialog.SelectOptionDialog
import java.util.ArrayList

class VibrateDialogFunction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        // 진동 설정
        val list: ArrayList<CheckBoxItem> = ArrayList()
        // Ids 0, 1 and 2 follow display order (always, manner mode, off), and the third
        // constructor argument is null for every item.
        list.add(
            CheckBoxItem(
                0,
                activity.getString(R.string.setting_alarm_vibrate_always),
                null
            )
        )
        list.add(
            CheckBoxItem(
                1,
                activity.getString(R.string.setting_alarm_vibrate_manner),
                null
            )
        )
        list.add(
            CheckBoxItem(
                2,
                activity.getString(R.string.setting_alarm_vibrate_off),
                null
            )
        )

        val optionDialog = SelectOptionDialog(activity, list)
        // The listener is assigned before show, so it is in place for the first tap on a choice.
        optionDialog.checkBoxCallback =
            MarketingOptionListener(
                activity,
                optionDialog
            )
        optionDialog.setTitleText(activity.getString(R.string.setting_alarm_vibrate))
        val positiveButton = activity.getString(R.string.btn_close)
        if (positiveButton != null) {
            optionDialog.positiveButton.visibility = View.VISIBLE
            optionDialog.positiveButton.text = positiveButton
            // The close button only dismisses; nothing in this function stores a choice.
            optionDialog.positiveButton.setOnClickListener { optionDialog.dismiss() }
        } else {
            optionDialog.positiveButton.visibility = View.GONE
        }
        optionDialog.show()
    }
}
