package splash

// Which login choices a locale offers. The checks take the stored locale, such as "en_US", and look
// at its language part.

/** The language part of a locale such as "en_US" ("en"). */
fun localeLanguage(locale: String?): String? = locale?.substringBefore('_')

/** Kakao is a Korean service. */
fun isKakaoLocale(locale: String?): Boolean = localeLanguage(locale) == "ko"

/** Facebook has one app for Korean users and one for the others (SplashActivity.startFacebookLogin). */
fun isFacebookLocale(locale: String?): Boolean = locale != null

/** Naver is a Korean service. */
fun isNaverLocale(locale: String?): Boolean = localeLanguage(locale) == "ko"

/** LINE is used in Japan and Thailand. */
fun isLineLocale(locale: String?): Boolean = localeLanguage(locale) in listOf("ja", "th")

/** Zalo (the "startup" login) is a Vietnamese service. */
fun isZaloLocale(locale: String?): Boolean = localeLanguage(locale) == "vi"

/** The SMS login knows the dialing prefixes of Indonesia, Vietnam and Thailand (LoginSMSFragment). */
fun isSmsLocale(locale: String?): Boolean = localeLanguage(locale) in listOf("id", "vi", "th")

/** E-mail is offered where the Korean social logins are not. */
fun isEmailLocale(locale: String?): Boolean = localeLanguage(locale) != "ko"
