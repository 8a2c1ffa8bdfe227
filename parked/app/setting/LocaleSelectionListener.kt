package app.setting

import app.dialog.SelectOptionDialog
import com.jakewharton.processphoenix.ProcessPhoenix
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import com.tortario.qandateacher.setting.presentation.SettingActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.locale.SupportedLanguage

internal class LocaleSelectionListener(
    private val activity: SettingActivity,
    private val locales: List<SupportedLanguage>,
    private val dialog: SelectOptionDialog
) : CheckBoxLayout.CheckBoxListener {

    override fun onBound(layout: CheckBoxLayout) {
        layout.check()
    }

    override fun isChecked(index: Int?): Boolean {
        // A null index is never checked.
        index ?: return false
        // index must lie within locales, otherwise the list lookup throws.
        return activity.viewModel.accountRepository.isCurrentLocale(locales[index])
    }

    override fun onChecked(index: Int?) {
        index ?: return
        activity.viewModel.run {
            // Picking the current locale does nothing, so the dialog stays open.
            if (accountRepository.isCurrentLocale(locales[index])) return

            viewModelScope.launch {
                UpdateLocaleCoroutine(this@run, locales[index]).invoke()
            }

            // Dismisses right after launching, without waiting for the locale update to finish.
            dialog.dismiss()
            ProcessPhoenix.a(activity)
        }
    }

    override fun onUnchecked(index: Int?) {
        // not apply
    }
}
