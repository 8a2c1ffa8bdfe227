package app.locale

interface LocaleProvider {

    /**
     * Return supported locale list.
     */
    fun getSupportedLocales(): ArrayList<String>

    /**
     * Set(update) locale to the shared preference.
     * @param locale : (lowercased iso-639-alpha2) + "_" + (uppercased iso-3166-alpha2)
     * @see LocaleConstants
     */
    fun setLocale(locale: String)

    /**
     * Get locale from the shared preference, or from the system settings when none is stored.
     *
     * @see LocaleConstants
     */
    fun getLocale(): String

}
