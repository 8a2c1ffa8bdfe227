package language

/**
 * The app's languages: [code] is the language part, [localeCode] the full stored locale.
 */
enum class SupportedLanguage(val code: String, val localeCode: String) {
    KOREAN("ko", "ko_KR"),
    ENGLISH_STANDARD("en", "en_US"),
    JAPAN("ja", "ja_JP"),
    INDONESIAN("id", "id_ID"),
    VIETNAM("vi", "vi_VN"),
    THAI("th", "th_TH"),
    SPAINISH("es", "es_ES"),
    BRAZIL("pt", "pt_BR"),
}
