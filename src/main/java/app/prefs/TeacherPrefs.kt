/*
 * Injectable store for teacher-side settings: locale, language, base config name and base URL,
 * plus boolean flags under caller-chosen keys. Locale reads are checked against
 * LocaleConstants.locales. An unknown stored value is wiped from both the locale and language keys
 * before the read falls back to en_US.
 */
package app.prefs

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.locale.LocaleConstants
import language.SupportedLanguage
import timber.log.Timber

class TeacherPrefs @Inject constructor(@ApplicationContext context: Context) : PrefsStore(context, "teacher") {

    init {
        SupportedLanguage.values().map { it.code }
    }

    val isKorean: Boolean
        get() = locale == "ko_KR"

    val isJapanese: Boolean
        get() = locale == "ja_JP"

    val isIndonesian: Boolean
        get() = locale == "id_ID"

    fun isSet(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun setFlag(key: String) {
        setBoolean(this, key, true)
    }

    val locale: String
        get() {
            // A missing locale defaults to en_US. A stored value outside the list logs an error,
            // synchronously removes locale and language, and returns en_US.
            val value = checkNotNull(getString("locale", "en_US"))
            return when {
                value in LocaleConstants.locales -> value

                else -> {
                    Timber.e("Unsupported locale: $value")
                    remove("language")
                    remove("locale")
                    "en_US"
                }
            }
        }

    val language: String?
        get() = checkNotNull(getString("locale", "en_US")).also {
            if (it !in LocaleConstants.locales) {
                Timber.e("Unsupported locale: $it")
                remove("language")
                remove("locale")
            }
        }.let { getString("language", null) }

    val baseConfigName: String
        get() = getString("base_config_name", "prod")!!

    val baseUrl: String
        get() = getString("base_url", "https://app.example")!!

}
