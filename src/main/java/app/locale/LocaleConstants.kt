/*
 * Holds the locale code of every supported language, in enum order.
 */
package app.locale

import language.SupportedLanguage

object LocaleConstants {

    val locales = SupportedLanguage.values().map { it.localeCode } as ArrayList<String>

}
