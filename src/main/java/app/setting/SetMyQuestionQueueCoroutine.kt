package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the question queue setting on the IO dispatcher and hands it, or null on failure,
 * to [SettingViewModel.loadingLiveData].
 */
suspend fun SettingViewModel.setMyQuestionQueueCoroutine() = settingViewModel_setMyQuestionQueueCoroutine1(this)

private suspend fun settingViewModel_setMyQuestionQueueCoroutine1(settingViewModel: SettingViewModel) =
    settingViewModel.loadingLiveData.setValue(withContext(Dispatchers.IO) {
        // getOrNull turns a failed read into null, so loadingLiveData receives null instead of the
        // call throwing.
        runCatching { settingViewModel.userRepository.fetchQueueSetting().receiveTargetedQuestion }.getOrNull()
    })
