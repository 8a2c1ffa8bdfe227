/*
 * Runs the login screen's start-up and sign-in work. initialize() refreshes config once, checks
 * the app version, then tries an auto-login from a stored token, and publishes the outcome through
 * flows gated by forceUpdatePopupState. Social and custom-token logins go through loginCoroutine
 * or loginFirebaseCoroutine, which emit Loading and then a result on loginEventsFlow, and hand an
 * AuthErrorException to signUpCoroutine. Locale and config choices are written to their
 * repositories and announced through replaying shared flows. All work runs in viewModelScope, and
 * the flags remoteConfigFetched and updateShown make repeated initialize() calls skip steps
 * already done.
 */
package com.tortario.qandateacher.login

import app.model2.SocialProvider
import app.model2.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import auth.api.AuthRepository
import app.signup.model.LoginBanner
import app.qanda.api.ConfigRepository
import config.LoginBannerConfigsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleProvider
import timber.log.Timber
import app.login.support.LoginLocaleState
import app.prefs.TeacherPrefs
import app.result.Result
import terms.TermsUrl
import terms.TermsUrlSource
import accounts.dto.AuthTokenStore
import app.analytics2.AdjustTracker
import auth.api.AuthRepository.AuthErrorException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.FetchRemoteConfigsUseCase
import usecase.MeQueryUseCase
import app.version.AppVersionStatus
import app.version.GetAppSupportedVersionStatusUseCase

/**
 * Several LoginLocaleState members are mapped onto this class's own flows, for example isLoggedIn
 * onto forceUpdatePopupState and accessToken onto the locale.
 */
@HiltViewModel
class LoginViewModelImpl @Inject constructor(
    private val configRepository: ConfigRepository,
    private val getAppSupportedVersionStatusUseCase: GetAppSupportedVersionStatusUseCase,
    private val appInfo: AppInfo,
    private val localStore: TeacherPrefs,
    private val authRepository: AuthRepository,
    private val localeRepository: LocaleProvider,
    private val meRepository: UserRepository,
    private val loginBannerConfigsRepository: LoginBannerConfigsRepository,
    private val termsUrlUseCase: TermsUrlSource,
    private val sessionCleaner: MeQueryUseCase,
    internal val authTokenManager: AuthTokenStore,
    private val remoteConfigFetcher: FetchRemoteConfigsUseCase,
    private val firebaseTracker: AdjustTracker,
) : ViewModel(), LoginLocaleState {
    // The update popups and the auto-login state only pass through while this is true.
    private val forceUpdatePopupState = MutableStateFlow(false)

    /**
     * Replay of 1 keeps the latest version name, so a popup request emitted before the gate opens
     * is still delivered once forceUpdatePopupState turns true.
     */
    private val forceUpdateEvents = MutableSharedFlow<String>(replay = 1)
    /**
     * filter drops false values instead of forwarding them, so once the state has been true,
     * flatMapLatest keeps forwarding update events even if the state later goes back to false.
     */
    val forceUpdatePopupFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { forceUpdateEvents }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Same gating as the force-update flow, applied to the recommended-update version name.
     */
    private val recommendedUpdateEvents = MutableSharedFlow<String>(replay = 1)
    val recommendedUpdatePopupFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { recommendedUpdateEvents }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val autoLoginState = MutableStateFlow<Result<Boolean>>(Result.Loading)
    /**
     * stateIn seeds Loading, so a collector sees Loading until the gate opens, even if
     * autoLoginState already holds a result.
     */
    private val autoLoginStateFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { autoLoginState }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result.Loading)

    /**
     * Replays its last Unit to late subscribers, and is handed out as the mutable flow itself
     * through splashEvent.
     */
    private val navigationEvents = MutableSharedFlow<Unit>(replay = 1)

    /**
     * No replay and no buffer: emit waits until every current collector has taken the value, and
     * an event emitted while nobody collects is lost.
     */
    private val loginEvents = MutableSharedFlow<Result<Boolean>>()
    val loginEventsFlow = loginEvents.asSharedFlow()

    /**
     * The login choice tapped on the screen. No replay either.
     */
    override val profile = MutableSharedFlow<LoginLocaleState.LoginProvider>()

    private val mutableMessage = MutableLiveData<String>()
    /**
     * A sign-up token, set when a login finds no account.
     */
    val message: LiveData<String> = mutableMessage

    /**
     * Holds the locale read once at construction. setLocale changes the repository but not this
     * value, and accessToken exposes it.
     */
    private val localeState = MutableStateFlow(localeRepository.getLocale()).asStateFlow()
    /**
     * Replay of 1 lets a collector that arrives after setLocale still receive the signal.
     */
    private val localeSelectEvents = MutableSharedFlow<Unit>(replay = 1)
    private val localeSelectEventsFlow = localeSelectEvents.asSharedFlow()

    /**
     * Fetched once as soon as the view model is created (Eagerly). A failure is logged and nothing
     * is emitted, so the value stays null.
     */
    override val termsUrl: StateFlow<TermsUrl?> = flow {
        runCatching {
            termsUrlUseCase.fetch()
        }.onFailure {
            Timber.e(it)
        }.onSuccess {
            emit(it)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val configListEvents = MutableSharedFlow<LoginLocaleState.ConfigList>(replay = 1)
    private val configListFlow = configListEvents.asSharedFlow()

    /**
     * The MutableStateFlow itself is returned, so a holder of it can open the gate that the popup
     * and auto-login flows wait on.
     */
    override val isLoggedIn get() = forceUpdatePopupState
    override val splashEvent get() = navigationEvents
    // The locale choice restarts the app.
    val dismissEvent get() = localeSelectEventsFlow
    override val errorState get() = configListFlow
    override val loginStatus get() = autoLoginStateFlow

    /**
     * The repository is updated before the signal goes out, so a collector reacting to
     * dismissEvent already sees the new locale.
     */
    override fun setLocale(locale: String) {
        viewModelScope.launch {
            localeRepository.setLocale(locale)
            localeSelectEvents.emit(Unit)
        }
    }

    /**
     * Cache of distinct config names, filled by the first successful logout() call.
     */
    private var configs: List<String>? = null

    override val accessToken get() = localeState

    override val supportedLocales get() = localeRepository.getSupportedLocales()

    /**
     * Loads the config list: the cached names if present, otherwise the repository's configs
     * mapped to names with duplicates removed (names A, A, B become A, B). On failure the cache
     * stays null, nothing is emitted, and the next call retries.
     */
    override fun logout() {
        viewModelScope.launch {
            runCatching {
                configs ?: configRepository.getConfigList().map { it.name }.distinct()
            }.onSuccess {
                configs = it
                configListEvents.emit(LoginLocaleState.ConfigList(it))
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    /**
     * The config is stored before refresh and the remote-config fetch, so both run after the new
     * choice is saved. An exception from setConfig or refresh is not caught here.
     */
    override fun setCountryCode(config: String) {
        viewModelScope.launch {
            configRepository.setConfig(config)
            configRepository.refresh()
            fetchRemoteConfig()
        }
    }

    private var remoteConfigFetched = false
    /**
     * True once the version check reported LATEST or the user skipped the recommended update; it
     * short-circuits shouldShowForceUpdate.
     */
    private var updateShown: Boolean = false

    override val currentLocale: String get() = configRepository.getCurrentLocale()

    // Returns false when an update popup was requested, so the caller stops there.
    private suspend fun shouldShowForceUpdate(): Boolean {
        if (updateShown) return true
        // The use case receives appInfo.versionCode, while the popups receive versionName.
        return when (getAppSupportedVersionStatusUseCase(appInfo.versionCode)) {
            AppVersionStatus.FORCE -> {
                forceUpdateEvents.emit(appInfo.versionName)
                false
            }

            AppVersionStatus.RECOMMENDED -> {
                recommendedUpdateEvents.emit(appInfo.versionName)
                false
            }

            // Only LATEST caches the outcome. An unlisted status returns true without setting
            // updateShown, so the use case is asked again on the next initialize().
            AppVersionStatus.LATEST -> {
                updateShown = true
                true
            }

            else -> true
        }
    }

    fun loginSocial(provider: SocialProvider, token: String) {
        viewModelScope.launch {
            loginCoroutine(provider) { authRepository.loginWithProvider(provider, token) }
        }
    }

    /**
     * uid and nickname arrive in loginFirebaseCoroutine as its email and password parameters, and
     * are passed in that order to authRepository.changePassword.
     */
    fun signInFirebaseCustomTokenWithUid(uid: String, nickname: String) {
        viewModelScope.launch {
            loginFirebaseCoroutine(uid, nickname)
        }
    }

    /**
     * "Later" on the recommended update: the version check counts as done and start-up goes on.
     */
    fun skipUpdate() {
        // Set before initialize() so shouldShowForceUpdate returns true at once and auto-login
        // runs.
        updateShown = true
        initialize()
    }

    override fun authConfig(): LoginBanner? {
        return loginBannerConfigsRepository.getLoginBanner()
    }

    private suspend fun loadInitialConfig() {
        if (remoteConfigFetched) {
            return
        }
        // If refresh throws, the flag stays false and initialize() reports Error, so the next
        // initialize() tries again. fetchRemoteConfig logs its own failures, so those do not stop
        // the flag being set.
        configRepository.refresh()
        fetchRemoteConfig()
        remoteConfigFetched = true
    }

    /**
     * Returns false only when there is neither a stored login_token nor a non-blank access token.
     */
    private suspend fun tryAutoLogin(): Boolean {
        val token = localStore.prefs.getString(
            "login_token",
            null
        )
        if (token.isNullOrEmpty()) {
            val hasToken = !authTokenManager.getAccessToken().isNullOrBlank()
            if (!hasToken) {
                return false
            }
            // The return value is discarded. An exception from this call skips sessionCleaner and
            // reaches initialize() as Error.
            withContext(Dispatchers.IO) {
                autoLoginCheck()
            }
            sessionCleaner.invoke()
            return true
        }

        // A token kept under "login_token" is handed to the auth repository once and then removed.
        localStore.prefs.getString("login_token", null)?.let {
            authRepository.unlinkAccount(it)
        }
        localStore.putString("login_token", null, false)
        sessionCleaner.invoke()
        return true
    }

    private fun autoLoginCheck() =
        authTokenManager.getValidAccessToken(true)

    private suspend fun fetchRemoteConfig() {
        remoteConfigFetcher.invoke().onFailure { error ->
            Timber.e(error)
        }
    }

    fun initialize() {
        // Set synchronously before launching, so collectors see Loading for this attempt rather
        // than a previous result.
        autoLoginState.value = Result.Loading
        viewModelScope.launch {
            runCatching {
                loadInitialConfig()
                // return@launch leaves the whole coroutine, so neither onSuccess nor onFailure
                // runs, and autoLoginState stays Loading while the popup is shown.
                if (!shouldShowForceUpdate()) {
                    return@launch
                }
                tryAutoLogin()
            }.onSuccess { result ->
                autoLoginState.value = Result.Success(result)
            }.onFailure { error ->
                Timber.e(error)
                autoLoginState.value = Result.Error(error)
            }
        }
    }

    private suspend fun loginCoroutine(
        socialProvider: SocialProvider,
        action: suspend () -> Unit
    ) {
        loginEvents.emit(Result.Loading)
        // A failure in either the provider action or getMe becomes the error handled below.
        val errorOrUnit = runCatching {
            action()
            meRepository.getMe()
        }

        errorOrUnit.onSuccess { (loginEvents.emit(Result.Success(true))) }

        // error 가 AuthError message 일때 instant sign up 으로 redirect 한다
        errorOrUnit.onFailure { error ->
            when (error) {
                is AuthErrorException -> {
                    // Sign-up runs in a separate coroutine, so this function returns without
                    // waiting for it. loginEvents gets no Error here; the outcome comes from
                    // signUpCoroutine.
                    viewModelScope.launch {
                        signUpCoroutine(error.errorMessage)
                    }
                }
                else -> {
                    Timber.e(error)
                    loginEvents.emit(Result.Error(error))
                }
            }

            // Logged for every Facebook failure, AuthErrorException included, with the error's
            // message.
            if (socialProvider == SocialProvider.FACEBOOK) {
                firebaseTracker.logEvent(
                    "RestError",
                    "tag" to "performFacebookLogin",
                    "Error" to error.message
                )
            }
        }
    }

    /**
     * Same flow as loginCoroutine, except that no getMe call follows and no tracking event is
     * logged on failure.
     */
    private suspend fun loginFirebaseCoroutine(
        email: String,
        password: String
    ) {
        loginEvents.emit(Result.Loading)
        val errorOrUnit = runCatching {
            authRepository.changePassword(email, password)
        }

        errorOrUnit.onSuccess { loginEvents.emit(Result.Success(true)) }

        // error 가 AuthError message 일때 instant sign up 으로 redirect 한다
        errorOrUnit.onFailure { error ->
            when (error) {
                is AuthErrorException -> {
                    viewModelScope.launch {
                        signUpCoroutine(error.errorMessage)
                    }
                }
                else -> {
                    Timber.e(error)
                    loginEvents.emit(Result.Error(error))
                }
            }
        }
    }

    /**
     * The parameter receives the AuthErrorException's errorMessage.
     */
    private suspend fun signUpCoroutine(email: String) {
        // Case-insensitive prefix check, so "ko", "KO" and "ko-KR" all take this branch.
        if (localeRepository.getLocale().startsWith("ko", true)) {
            // message is set before the event goes out, so a collector reacting to Success(false)
            // can already read it. Success(false) sets this apart from a completed login, which
            // emits Success(true).
            mutableMessage.value = email
            loginEvents.emit(Result.Success(false))
        } else {
            // Otherwise a verification code is sent and the user is loaded; either failing emits
            // Error.
            val errorOrUnit = runCatching {
                authRepository.sendVerificationCode(email, true)
                meRepository.getMe()
            }
            errorOrUnit.onSuccess { loginEvents.emit(Result.Success(true)) }
            errorOrUnit.onFailure { throwable ->
                Timber.e(throwable)
                loginEvents.emit(Result.Error(throwable))
            }
        }
    }
}
