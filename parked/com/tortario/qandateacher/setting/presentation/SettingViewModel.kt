package com.tortario.qandateacher.setting.presentation

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.model2.Teacher
import app.qanda.api.NotificationRepository
import result.Result
import usecase.GetMeStatusUseCase
import usecase.GetMyQuestionQueueSettingUseCase
import usecase.LogOutUseCase
import usecase.MeQueryUseCase
import usecase.RepositoryActionUseCase
import usecase.TextBuilders
import usecase.TooltipAction

class SettingViewModel(
    val settingRepository: RepositoryActionUseCase,
    val notificationRepository: NotificationRepository,
    val userRepository: MeQueryUseCase,
    val accountRepository: AccountRepository,
    val deviceRepository: GetMyQuestionQueueSettingUseCase,
    val loginRepository: TextBuilders,
    val searchRepository: TooltipAction,
    val logRepository: GetMeStatusUseCase,
    private val analyticsTracker: LogOutUseCase,
    appInfo: AppInfo,
) : ViewModel() {

    var initialized = true

    /**
     * Runs once, on IO, when first observed. It emits null if loading fails.
     */
    val meLiveData = liveData {
        val me = withContext(Dispatchers.IO) { loadMe() }
        emit(me)
    }

    /**
     * Re-emits every value of meLiveData unchanged.
     */
    val userInfoLiveData = meLiveData.switchMap { me ->
        liveData {
            emit(me)
        }
    }

    val notificationSettingLiveData = meLiveData.switchMap { userInfo ->
        liveData {
            emit(userInfo)
        }
    }

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState = loadingLiveData

    // region Notifications
    private val _pushEnabledState = MutableStateFlow(notificationRepository.isPushEnabled())
    val pushEnabledLiveData = _pushEnabledState.asLiveData()

    private val _marketingEnabledState = MutableStateFlow(notificationRepository.getMarketingSetting())
    val marketingEnabledLiveData = _marketingEnabledState.asLiveData()

    private val _nightPushEnabledState = MutableStateFlow(notificationRepository.isNightPushEnabled())
    val nightPushEnabledLiveData = _nightPushEnabledState.asLiveData()

    private val _chatPushEnabledState = MutableStateFlow(notificationRepository.isChatPushEnabled())
    val chatPushEnabledLiveData = _chatPushEnabledState.asLiveData()

    private val _emailEnabledState = MutableStateFlow(notificationRepository.isEmailEnabled())
    val emailEnabledLiveData = _emailEnabledState.asLiveData()

    private val _smsEnabledState = MutableStateFlow(notificationRepository.isSmsEnabled())
    val smsEnabledLiveData = _smsEnabledState.asLiveData()

    private val _eventEnabledState = MutableStateFlow(notificationRepository.isEventEnabled())
    val eventEnabledLiveData = _eventEnabledState.asLiveData()
    // endregion

    val planState = MutableStateFlow<Result<Unit>>(Result.Loading)
    val planLiveData = planState

    val requestState = MutableStateFlow<Result<Unit>>(Result.Loading)
    val requestLiveData = requestState

    // Turning the push switch off turns every other notification setting off as well.
    @OptIn(ExperimentalCoroutinesApi::class)
    val updateAllNotificationFlow = _pushEnabledState.mapLatest { enabled ->
        if (!enabled) {
            // The marketing setting is an Int rather than a Boolean. The same value goes to the
            // repository and to the local state.
            notificationRepository.setMarketingSetting(2)
            _marketingEnabledState.value = 2
            // This writes false to _pushEnabledState again. StateFlow skips equal values, so this
            // does not restart the cascade.
            setPushEnabled(false)
            notificationRepository.setNightPushEnabled(false)
            _nightPushEnabledState.value = false
            notificationRepository.setChatPushEnabled(false)
            _chatPushEnabledState.value = false
            notificationRepository.setEmailEnabled(false)
            _emailEnabledState.value = false
            notificationRepository.setSmsEnabled(false)
            _smsEnabledState.value = false
            notificationRepository.setEventEnabled(false)
            _eventEnabledState.value = false
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Unit)

    /**
     * This has no replay and no buffer. A reload emitted while nothing collects
     * autoSearchEnabledFlow is dropped.
     */
    private val autoSearchChannel = MutableSharedFlow<Unit>()

    // Loads once on start and again whenever a reload is requested.
    @OptIn(ExperimentalCoroutinesApi::class)
    val autoSearchEnabledFlow = flow { emit(Unit); emitAll(autoSearchChannel) }
        .transformLatest { emit(withContext(Dispatchers.IO) { loadAutoSearchEnabled() }) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val errorLiveData = MutableLiveData<Boolean>()

    private val resultLiveData = MutableLiveData<Result<Boolean>>(Result.Loading)
    val resultLiveDataShared = resultLiveData

    val appVersion = appInfo.versionName

    private suspend fun loadMe(): Teacher? = userRepository.execute().getOrNull()

    private suspend fun loadAutoSearchEnabled(): Boolean? = logRepository.execute().getOrNull()

    /**
     * The repository is written before the state. Setting false here starts the cascade in
     * updateAllNotificationFlow.
     */
    fun setPushEnabled(enabled: Boolean) {
        notificationRepository.setPushEnabled(enabled)
        _pushEnabledState.value = enabled
    }
}
