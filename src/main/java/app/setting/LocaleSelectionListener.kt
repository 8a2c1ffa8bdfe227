/*
 * Drives the language picker's checkboxes. Each index maps into locales, and the current locale is
 * drawn checked. Choosing a different locale saves it and restarts the process.
 */
package app.setting

import app.dialog.SelectOptionDialog
import com.jakewharton.processphoenix.ProcessPhoenix
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import com.tortario.qandateacher.setting.presentation.SettingActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import language.SupportedLanguage

internal class LocaleSelectionListener(
    private val activity: SettingActivity,
    private val locales: List<SupportedLanguage>,
    private val dialog: SelectOptionDialog
) : CheckBoxLayout.CheckBoxListener {

    override fun onBound(layout: CheckBoxLayout?) {
        layout?.check()
    }

    override fun isChecked(index: Int?): Boolean {
        index ?: return false
        return activity.viewModel.accountRepository.isCurrentLocale(locales[index])
    }

    override fun onChecked(index: Int?) {
        index ?: return
        activity.viewModel.run {
            // Choosing the locale that is already current does nothing and leaves the picker open.
            if (accountRepository.isCurrentLocale(locales[index])) return

            viewModelScope.launch {
                updateLocaleCoroutine(locales[index])
            }

            dialog.dismiss()
            // The process restart follows straight after the update is launched and does not wait
            // for that coroutine to finish.
            ProcessPhoenix.triggerRebirth(activity)
        }
    }

    override fun onUnchecked(index: Int?) {
        // not apply
    }
}
