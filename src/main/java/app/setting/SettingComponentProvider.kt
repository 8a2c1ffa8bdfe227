/*
 * Supplies the settings screen's three handlers: the vibrate dialog gets the whole activity, while
 * both notification handlers get only its view model.
 */
package app.setting

import com.tortario.qandateacher.setting.presentation.SettingActivity

internal class SettingComponentProvider(private val activity: SettingActivity) : ReviewNavigationDeps {
    override fun reviewHandler() = VibrateDialogFunction(activity)
    override fun questionHandler() = NotificationOnFunction(activity.viewModel)
    override fun noticeHandler() = NotificationSoundFunction(activity.viewModel)
}
