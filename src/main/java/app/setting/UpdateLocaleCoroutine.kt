package app.setting

import language.SupportedLanguage
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies [language] on the IO dispatcher; the result is ignored.
 */
suspend fun SettingViewModel.updateLocaleCoroutine(language: SupportedLanguage) {
    return withContext(Dispatchers.IO) {
        // The caller stays suspended until execute finishes on the IO dispatcher.
        accountRepository.setLocale(language)
    }
}
