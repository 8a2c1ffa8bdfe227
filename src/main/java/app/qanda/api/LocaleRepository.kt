package app.qanda.api

import language.SupportedLanguage

/** The service locale chosen in the app. */
interface LocaleRepository {
    val currentLocale: String
    fun currentLanguage(): SupportedLanguage
    fun setLocale(appLanguage: SupportedLanguage)
    fun isCurrentLocale(appLanguage: SupportedLanguage): Boolean
}
