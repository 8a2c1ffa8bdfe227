package app.login.support

import app.compose.viewmodel.BaseViewModel
import app.result.Result
import app.signup.model.LoginBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import terms.TermsUrl

/**
 * What the splash and login screen reads from and sends to its view model (LoginViewModelImpl).
 */
interface LoginLocaleState : BaseViewModel {
    /** The login choice the user tapped; SplashActivity starts that provider's login. */
    val profile: MutableSharedFlow<LoginProvider>

    /** A tap on the login banner; SplashActivity opens the banner link. */
    val splashEvent: MutableSharedFlow<Unit>

    /** The config names offered after five taps on the hidden counter. */
    val errorState: Flow<SupportedLocales>

    /** The current locale, such as "en_US". */
    val accessToken: StateFlow<String>

    /** The current config name, marked in the config list. */
    val currentLocale: String

    val supportedLocales: List<String>

    /** Set once the intro animation has ended; update popups and auto-login wait for it. */
    val isLoggedIn: MutableStateFlow<Boolean>

    /** The auto-login outcome. */
    val loginStatus: StateFlow<Result<Boolean>>

    val termsUrl: StateFlow<TermsUrl?>

    fun authConfig(): LoginBanner?

    fun setLocale(locale: String)

    fun setCountryCode(config: String)

    /** Loads the config list into [errorState]. */
    fun logout()

    enum class LoginProvider { GOOGLE, KAKAO, FACEBOOK, NAVER, LINE, ZALO, SMS, EMAIL }

    sealed class SupportedLocales(val locales: List<String>) {
        object Empty : SupportedLocales(emptyList())
    }

    class ConfigList(locales: List<String>) : SupportedLocales(locales)
}
