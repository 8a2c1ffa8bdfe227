package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model2.Teacher
import app.model2.UserRepository
import app.qanda.api.LocaleRepository
import app.qanda.api.NotificationRepository
import app.result.Result
import appinfo.AppInfo
import auth.api.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
import usecase.LogOutUseCase

@HiltViewModel
class SettingViewModel @Inject constructor(
    val notificationRepository: NotificationRepository,
    val userRepository: UserRepository,
    val accountRepository: LocaleRepository,
    authRepository: AuthRepository,
    appInfo: AppInfo,
) : ViewModel() {

    /** The target-question value last requested, resent by the retry snackbar. */
    var initialized = true

    val analyticsTracker = LogOutUseCase(authRepository)

    /**
     * Runs once, on IO, when first observed. It emits null if loading fails.
     */
    val meLiveData = liveData {
        val me = withContext(Dispatchers.IO) { loadMe() }
        emit(me)
    }

    /** The account name shown in the account row. */
    val userInfoLiveData = meLiveData.switchMap { me ->
        liveData {
            AccountNameCoroutine(me)
        }
    }

    val notificationSettingLiveData = meLiveData.switchMap { userInfo ->
        liveData {
            UniqueIdCheckCoroutine(userInfo)
        }
    }

    /** Whether targeted questions are received (null until loaded). */
    val loadingLiveData = MutableLiveData<Boolean?>()
    val loadingState = loadingLiveData
    val targetQuestionEnabled: LiveData<Boolean?> = loadingLiveData

    // region Notifications
    /** New-message notifications: the switch every other notification depends on. */
    val pushEnabledLiveData = MutableLiveData(notificationRepository.isNotificationOn())

    /** Vibration mode: 0 always, 1 manner mode, 2 off. */
    val marketingEnabledState = MutableLiveData(notificationRepository.getVibrationOn())
    val marketingEnabledLiveData: LiveData<Int> = marketingEnabledState

    /** Notification sound. */
    val nightPushEnabledState = MutableLiveData(notificationRepository.isSoundOn())

    /** Push categories: answer, accept, support and notice. */
    val chatPushEnabledState = MutableLiveData(notificationRepository.isNotiAnswerOn())
    val smsEnabledState = MutableLiveData(notificationRepository.isNotiShopOn())
    val emailEnabledState = MutableLiveData(notificationRepository.isNotiContactOn())
    val eventEnabledState = MutableLiveData(notificationRepository.isNotiEventOn())
    // endregion

    /** Set to Success when saving the target-question setting failed. */
    val planState = MutableStateFlow<Result<Unit>>(Result.Loading)
    val answerState = planState

    /** The saved target-question setting. */
    val profileState = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val questionPickState = profileState

    // Turning the push switch off turns every other notification setting off as well.
    @OptIn(ExperimentalCoroutinesApi::class)
    val updateAllNotificationFlow = pushEnabledLiveData.asFlow().mapLatest { enabled ->
        if (!enabled) {
            // The vibration setting is an Int rather than a Boolean; 2 is off.
            notificationRepository.setVibrationOn(2)
            marketingEnabledState.value = 2
            notificationRepository.setSoundOn(false)
            nightPushEnabledState.value = false
            notificationRepository.setNotiAnswer(false)
            chatPushEnabledState.value = false
            notificationRepository.setNotiShop(false)
            smsEnabledState.value = false
            notificationRepository.setNotiContact(false)
            emailEnabledState.value = false
            notificationRepository.setNotiEvent(false)
            eventEnabledState.value = false
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Unit)

    /**
     * This has no replay and no buffer. A reload emitted while nothing collects
     * autoSearchEnabledFlow is dropped.
     */
    val autoSearchChannel = MutableSharedFlow<Unit>()

    // Loads once on start and again whenever a reload is requested.
    @OptIn(ExperimentalCoroutinesApi::class)
    val autoSearchEnabledFlow = flow { emit(Unit); emitAll(autoSearchChannel) }
        .transformLatest { emit(withContext(Dispatchers.IO) { loadAutoSearchEnabled() }) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /** The auto-search value last changed, for its snackbar. */
    val autoSearchSnackbarLiveData = MutableLiveData<Boolean>()
    val autoSearchEnabled: LiveData<Boolean> = autoSearchSnackbarLiveData

    val errorLiveData = MutableLiveData<Boolean>()

    val resultLiveData = MutableLiveData<Result<Boolean>>(Result.Loading)
    val resultLiveDataShared: LiveData<Result<Boolean>> = resultLiveData

    val appVersion = appInfo.versionName

    private suspend fun loadMe(): Teacher? = runCatching { userRepository.getMe() }.getOrNull()

    private fun loadAutoSearchEnabled(): Boolean? = runCatching { userRepository.isVerified() }.getOrNull()

    /**
     * The repository is written before the state. Setting false here starts the cascade in
     * updateAllNotificationFlow.
     */
    fun setPushEnabled(enabled: Boolean) {
        notificationRepository.setNotificationOn(enabled)
        if (pushEnabledLiveData.value != enabled) pushEnabledLiveData.value = enabled
    }

    fun setNotificationOn(enabled: Boolean) = setPushEnabled(enabled)
}
