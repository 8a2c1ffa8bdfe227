/*
 * Asks the user to confirm a language change, then opens a picker that lists every
 * SupportedLanguage. OK on the confirmation builds the picker through showLocalePicker, and Cancel
 * only dismisses. Choices in the picker go to LocaleSelectionListener. It gets the same languages
 * list, so checkbox index i maps back to languages[i].
 */
package app.setting

import app.dialog.BasicDialog
import app.dialog.SelectOptionDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.setting.presentation.SettingActivity
import language.SupportedLanguage

internal class LocaleChangeDialogAction(
    val activity: SettingActivity,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            BasicDialog(this).apply {
                setTitleText(getString(R.string.dialog_alert_locale_change_title))
                setContentText(getString(R.string.dialog_alert_locale_change_message))
                // Here this is the BasicDialog from apply, so showLocalePicker can dismiss the
                // confirmation once the picker is up.
                setPositiveButton(getString(R.string.btn_ok)) { showLocalePicker(this) }
                setNegativeButton(getString(R.string.btn_cancel)) { dismiss() }
            }.show()
        }
    }

    /** The language picker; the confirmation dialog is closed only after the picker is shown. */
    private fun showLocalePicker(dialog: BasicDialog) {
        val languages = SupportedLanguage.values().toList()
        // Entry i labels the i-th SupportedLanguage, in the enum's order.
        val displayString = listOf(
            R.string.supported_language_ko,
            R.string.supported_language_standard_en,
            R.string.supported_language_ja,
            R.string.supported_language_in,
            R.string.supported_language_vi,
            R.string.supported_language_th,
            R.string.supported_language_es,
            R.string.supported_language_pt,
        )
        val checkBoxItems = ArrayList<CheckBoxItem>()
        // The index is both the item id and the lookup into displayString, so SupportedLanguage
        // must not have more entries than displayString has. With eight entries, indices 0 to 7
        // are valid.
        languages.forEachIndexed { index, language ->
            checkBoxItems.add(CheckBoxItem(index, activity.getString(displayString[index]), language.code))
        }
        val optionDialog = SelectOptionDialog(activity, checkBoxItems)
        optionDialog.setTitleText(activity.getString(R.string.choose_support_language))
        optionDialog.showCheck = true
        optionDialog.useBackground = false
        optionDialog.setNegativeButton(activity.getString(R.string.btn_cancel))
        // Passing the same languages list keeps the listener's index lookups aligned with the
        // items built above.
        optionDialog.checkBoxCallback = LocaleSelectionListener(activity, languages, optionDialog)
        optionDialog.show()
        dialog.dismiss()
    }
}
