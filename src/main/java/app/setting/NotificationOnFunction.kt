/*
 * Lets the view model's setNotificationOn be passed wherever a (Boolean) -> Unit callback is
 * expected, forwarding each toggle value unchanged.
 */
package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel

/**
 * Forwards a toggle to [SettingViewModel.setNotificationOn].
 */
internal class NotificationOnFunction(
    private val settingViewModel: SettingViewModel
): (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        settingViewModel.setNotificationOn(enabled)
    }
}
