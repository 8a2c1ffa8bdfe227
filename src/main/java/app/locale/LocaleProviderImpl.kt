/*
 * Saves the chosen locale in teacher preferences and, on first use, resolves one from the system
 * locale list. Once a language is stored, getLocale returns the stored locale. Otherwise it picks
 * the first system locale whose language and country both match a supported entry. Failing that,
 * it takes the first whose language alone matches. If nothing matches it uses en_US, and it saves
 * the result through setLocale.
 */
package app.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.prefs.TeacherPrefs
import java.util.Locale
import language.SupportedLanguage

class LocaleProviderImpl(
    private val context: Context,
    private val localStore: TeacherPrefs,
) : LocaleProvider {

    override fun getSupportedLocales(): ArrayList<String> {
        return SupportedLanguage.values().map { it.localeCode } as ArrayList<String>
    }

    override fun setLocale(locale: String) {
        localStore.putString("locale", locale, commit = false)
        // The language key keeps only the part before the underscore, so "en_US" stores "en".
        localStore.putString("language", locale.split("_")[0], commit = false)
    }

    override fun getLocale(): String {
        // cached
        if (localStore.language != null) {
            return localStore.locale
        }
        val supportedLocales = getSupportedLocales()

        val locales = ConfigurationCompat.getLocales(context.applicationContext.resources.configuration).run {
            (0 until this.size()).map { this[it] }
        }
        val languages = supportedLocales.map { it.split("_") }.map { it[0] to it[1] }

        val locale = locales.firstOrNull { locale ->
            languages.any {
                it.first == locale?.language &&
                        @Suppress("DEPRECATION") it.second == locale.country
            }
        } ?: locales.firstNotNullOfOrNull { locale ->
            languages.find {
                it.first == locale?.language
            }?.let {
                Locale(it.first, it.second)
            }
        }

        val value = "en_US"
        val localeString = if (locale == null) value else {
            @Suppress("DEPRECATION")
            "${locale.language}_${locale.country}"
        }

        setLocale(localeString)
        return localeString
    }
}
