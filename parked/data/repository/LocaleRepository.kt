package data.repository

import app.locale.SupportedLanguage
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository
import app.qanda.api.LocaleApi

class LocaleRepository(
    private val localStore: TeacherPrefs,
    private val configRepository: ConfigRepository,
    private val meRepository: UserRepository
) : LocaleApi {
    override fun setLocale(appLanguage: SupportedLanguage) {
        // Writes and refreshes happen only when locale or language differs, so reselecting the
        // current language does nothing.
        if (appLanguage.locale != localStore.locale || appLanguage.language != localStore.language) {
            // Both values are stored before any refresh runs.
            localStore.putString("language", appLanguage.language, true)
            localStore.putString("locale", appLanguage.locale, true)
            configRepository.refresh()
            meRepository.refresh()

            configRepository.refresh()
            meRepository.refresh()
        }
    }

    override fun getLocale(): SupportedLanguage {
        // Checks run top to bottom; any stored locale matching none of them throws
        // IllegalStateException.
        return when {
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
     * Compares locale only; language is ignored.
     */
    override fun isCurrentLocale(appLanguage: SupportedLanguage): Boolean {
        return localStore.locale == appLanguage.locale
    }

    override fun getLocaleCode(): String {
        return localStore.locale
    }

}
