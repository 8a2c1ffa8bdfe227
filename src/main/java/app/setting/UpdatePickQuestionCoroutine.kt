package app.setting

import app.result.Result
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks both states as loading and saves [state] on the IO dispatcher. When saving gives
 * no setting, [SettingViewModel.planState] becomes `Success(Unit)`; otherwise the new flag
 * is published to [SettingViewModel.profileState] and [SettingViewModel.loadingLiveData].
 */
suspend fun SettingViewModel.updatePickQuestionCoroutine(state: Boolean) {
    settingViewModel_updatePickQuestionCoroutine(this, state)
}

private suspend fun settingViewModel_updatePickQuestionCoroutine(
    settingViewModel: SettingViewModel,
    state: Boolean
) {
    // Both states show loading before the IO call, so the UI reflects the pending save.
    val loading = Result.Loading
    settingViewModel.profileState.value = loading
    settingViewModel.planState.value = loading

    val questionQueueSetting = withContext(Dispatchers.IO) {
        runCatching { settingViewModel.userRepository.fetchQuestionQueue(state, null) }.getOrNull()
    }
    // When no setting comes back, profileState stays Loading and only planState is resolved; when
    // one does, planState stays Loading.
    if (questionQueueSetting == null) {
        settingViewModel.planState.value = Result.Success(Unit)
    } else {
        // Publishes the requested state, not questionQueueSetting itself.
        settingViewModel.profileState.value = Result.Success(state)
        settingViewModel.loadingLiveData.value = state
    }
}
