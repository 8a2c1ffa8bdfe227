/*
 * Stores the app's language and locale codes in TeacherPrefs and derives the current
 * SupportedLanguage from them. Changing the language writes both codes, then clears the config
 * cache and refreshes the user so that both reload under the new locale.
 */
package data.repository

import language.SupportedLanguage
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository
import app.qanda.api.LocaleRepository as LocaleApi

class LocaleRepository(
    private val localStore: TeacherPrefs,
    private val configRepository: ConfigRepository,
    private val meRepository: UserRepository
) : LocaleApi {
    override fun setLocale(appLanguage: SupportedLanguage) {
        // Acts only when either code differs, so choosing the current language causes no writes
        // and no reloads.
        if (appLanguage.localeCode != localStore.locale || appLanguage.code != localStore.language) {
            localStore.putString("language", appLanguage.code, true)
            localStore.putString("locale", appLanguage.localeCode, true)
            configRepository.clearCache()
            meRepository.refresh()

            configRepository.clearCache()
            meRepository.refresh()
        }
    }

    override fun currentLanguage(): SupportedLanguage {
        return when {
            // Checks run top to bottom, so these flag-based cases win over the literal locale
            // matches below, and any unlisted locale throws.
            localStore.isKorean -> SupportedLanguage.KOREAN
            localStore.isJapanese -> SupportedLanguage.JAPAN
            localStore.locale == "vi_VN" -> SupportedLanguage.VIETNAM
            localStore.isIndonesian -> SupportedLanguage.INDONESIAN
            localStore.locale == "en_US" -> SupportedLanguage.ENGLISH_STANDARD
            localStore.locale == "es_ES" -> SupportedLanguage.SPAINISH
            localStore.locale == "th_TH" -> SupportedLanguage.THAI
            localStore.locale == "pt_BR" -> SupportedLanguage.BRAZIL
            else -> throw IllegalStateException("invalid appLocale")
        }
    }

    /**
     * Compares only the locale code and ignores the language code.
     */
    override fun isCurrentLocale(appLanguage: SupportedLanguage): Boolean {
        return localStore.locale == appLanguage.localeCode
    }

    override val currentLocale: String
        get() = localStore.locale

}
