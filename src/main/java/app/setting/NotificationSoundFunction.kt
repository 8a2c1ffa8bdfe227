package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel

/**
 * Stores the notification sound flag and publishes it to the view model state.
 */
class NotificationSoundFunction(private val settingViewModel: SettingViewModel): (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        val notificationRepository = settingViewModel.notificationRepository
        // The repository is written before the state, so both hold the same flag afterwards.
        notificationRepository.setSoundOn(enabled)
        settingViewModel.nightPushEnabledState.value = enabled
    }
}
