package language

import app.prefs.TeacherPrefs
import javax.inject.Inject

/** Whether the app's current language is the given one. */
class LanguageFilter @Inject constructor(private val localStore: TeacherPrefs) {
    fun isSupported(language: SupportedLanguage): Boolean = localStore.language == language.code
}
