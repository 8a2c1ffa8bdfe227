package com.tortario.qandateacher.login

import app.model2.SocialProvider
import app.model2.UserRepository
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
import logging.Logger2
import app.login.support.LoginLocaleState
import app.prefs.TeacherPrefs
import state.Result
import terms.TermsUrlSource
import accounts.dto.AuthTokenStore
import tracking.AdjustTracker
import usecase.FetchRemoteConfigsUseCase
import usecase.MeQueryUseCase
import app.version.AppVersionStatus
import app.version.GetAppSupportedVersionStatusUseCase

class LoginViewModelImpl(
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
    private val authTokenManager: AuthTokenStore,
    private val remoteConfigFetcher: FetchRemoteConfigsUseCase,
    private val firebaseTracker: AdjustTracker,
) : ViewModel(), LoginLocaleState {
    // The update popups and the auto-login state only pass through while this is true.
    private val forceUpdatePopupState = MutableStateFlow(false)

    private val forceUpdateEvents = MutableSharedFlow<String>(replay = 1)
    /**
     * replay = 1 keeps the last version name, so a popup emitted before the gate opens is still
     * delivered once isReady becomes true.
     */
    private val forceUpdatePopupFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { forceUpdateEvents }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val recommendedUpdateEvents = MutableSharedFlow<String>(replay = 1)
    private val recommendedUpdatePopupFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { recommendedUpdateEvents }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val autoLoginState = MutableStateFlow<Result<Boolean>>(Result.Loading)
    /**
     * Gated like the popups. Until the gate opens, collectors see the initial Loading.
     */
    private val autoLoginStateFlow = forceUpdatePopupState
        .filter { it }
        .flatMapLatest { autoLoginState }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result.Loading)

    private val navigationEvents = MutableSharedFlow<Unit>(replay = 1)

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped.
     */
    private val loginEvents = MutableSharedFlow<Unit>()
    private val loginEventsFlow = loginEvents

    private val mutableMessage = MutableLiveData<String>()
    private val message = mutableMessage

    /**
     * Holds the locale read at construction. setLocale reports through localeSelectEvents instead.
     */
    private val localeState = MutableStateFlow(localeRepository.getLocale()).asStateFlow()
    private val localeSelectEvents = MutableSharedFlow<Unit>(replay = 1)
    private val localeSelectEventsFlow = localeSelectEvents.asSharedFlow()

    private val dismissEvents = MutableSharedFlow<Unit>(replay = 1)

    override val termsUrl = flow {
        runCatching {
            termsUrlUseCase.fetch()
        }.onFailure {
            Logger2.error(it)
        }.onSuccess {
            emit(it)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val configListEvents = MutableSharedFlow<LoginLocaleState.ConfigList>(replay = 1)
    private val configListFlow = configListEvents.asSharedFlow()

    override val isReady get() = forceUpdatePopupState
    override val navigationEvent get() = navigationEvents
    override val dismissEvent get() = dismissEvents
    override val configListEvent get() = configListFlow
    override val loginStatus get() = autoLoginStateFlow

    override fun setLocale(locale: String) {
        viewModelScope.launch {
            localeRepository.setLocale(locale)
            localeSelectEvents.emit(Unit)
        }
    }

    private var configs: List<String>? = null

    override val currentLocale get() = localeState

    override fun getSupportedLocales() = localeRepository.getSupportedLocales()

    override fun logout() {
        viewModelScope.launch {
            runCatching {
                // The first successful fetch is cached and reused, with duplicate names removed. A
                // failure leaves configs null, so the next call fetches again.
                configs ?: configRepository.getConfigList().map { it.name }.distinct()
            }.onSuccess {
                configs = it
                configListEvents.emit(LoginLocaleState.ConfigList(it))
            }.onFailure {
                Logger2.error(it)
            }
        }
    }

    override fun setCountryCode(config: String) {
        viewModelScope.launch {
            // The refresh and the remote fetch run after setConfig has returned.
            configRepository.setConfig(config)
            configRepository.refresh()
            fetchRemoteConfig()
        }
    }

    private var remoteConfigFetched = false
    private var updateShown: Boolean = false

    override fun getCurrentLocale(): String = configRepository.getCurrentLocale()

    // Returns false when an update popup was requested, so the caller stops there.
    private suspend fun shouldShowForceUpdate(): Boolean {
        // Once a check returns LATEST, later initialize calls skip the version check. FORCE and
        // RECOMMENDED leave this false, so they are checked again on every call.
        if (updateShown) return true
        return when (getAppSupportedVersionStatusUseCase(appInfo.versionCode)) {
            AppVersionStatus.FORCE -> {
                forceUpdateEvents.emit(appInfo.versionName)
                false
            }

            AppVersionStatus.RECOMMENDED -> {
                recommendedUpdateEvents.emit(appInfo.versionName)
                false
            }

            AppVersionStatus.LATEST -> {
                updateShown = true
                true
            }

            else -> true
        }
    }

    fun loginSocial(provider: SocialProvider, token: String) {
        viewModelScope.launch {
            authRepository.loginWithProvider(provider, token)
        }
    }

    override fun getAuthConfig(): LoginBanner {
        return loginBannerConfigsRepository.getLoginBanner()
    }

    private suspend fun loadInitialConfig() {
        // The flag is set only after refresh and fetch finish. If refresh throws, the next
        // initialize retries both. A failed remote fetch is only logged, so it still counts as
        // done.
        if (remoteConfigFetched) {
            return
        }
        configRepository.refresh()
        fetchRemoteConfig()
        remoteConfigFetched = true
    }

    private suspend fun tryAutoLogin(): Boolean {
        val token = localStore.prefs.getString(
            "login_token",
            null
        )
        // An empty stored token counts as absent. The stored access token is then checked instead.
        if (token.isNullOrEmpty()) {
            val hasToken = !authTokenManager.getAccessToken().isNullOrBlank()
            if (!hasToken) {
                return false
            }
            // The token read runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                autoLoginCheck(this@LoginViewModelImpl)
            }
            sessionCleaner.invoke()
            return true
        }

        // A token kept under "login_token" is handed to the auth repository once and then removed.
        localStore.prefs.getString("login_token", null)?.let {
            // If unlinkAccount throws, the key is not cleared, so the token is kept for the next
            // attempt.
            authRepository.unlinkAccount(it)
        }
        localStore.putString("login_token", null, false)
        sessionCleaner.invoke()
        return true
    }

    private suspend fun autoLoginCheck(viewModel: LoginViewModelImpl) {
        viewModel.authTokenManager.getAccessToken()
    }

    private suspend fun fetchRemoteConfig() {
        remoteConfigFetcher.invoke().onFailure { error ->
            Logger2.error(error)
        }
    }

    fun initialize() {
        // Reset before the launch so observers don't keep a result from an earlier run.
        autoLoginState.value = Result.Loading
        viewModelScope.launch {
            runCatching {
                loadInitialConfig()
                // Returning from the launch skips onSuccess, so autoLoginState stays Loading while
                // an update popup is pending.
                if (!shouldShowForceUpdate()) {
                    return@launch
                }
                tryAutoLogin()
            }.onSuccess { result ->
                autoLoginState.value = Result.Success(result)
            }.onFailure { error ->
                Logger2.error(error)
                autoLoginState.value = Result.Error(error)
            }
        }
    }
}
