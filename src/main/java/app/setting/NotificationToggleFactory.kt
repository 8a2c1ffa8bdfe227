/*
 * Gives SettingsNavigationDeps a new toggle handler on each call, bound to the activity's view
 * model. The names cross: settingsHandler gives answer, noticeHandler gives support,
 * supportHandler gives event, and accountHandler gives accept. Each handler writes one
 * notification flag and its state, and turning one on also enables push.
 */
package app.setting

import app.ui.screens.SettingsNavigationDeps
import com.tortario.qandateacher.setting.presentation.SettingActivity

/**
 * [SettingActivity]의 알림 관련 의존성을 제공한다.
 */
internal class NotificationToggleFactory(
    val activity: SettingActivity,
) : SettingsNavigationDeps {

    override fun settingsHandler(): NotificationAnswerRef =
        NotificationAnswerRef(activity.viewModel)

    override fun noticeHandler(): NotificationSupportRef =
        NotificationSupportRef(activity.viewModel)

    override fun supportHandler(): NotificationEventRef =
        NotificationEventRef(activity.viewModel)

    override fun accountHandler(): NotificationAcceptRef =
        NotificationAcceptRef(activity.viewModel)
}
