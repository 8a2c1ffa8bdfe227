/*
 * Supplies SettingsDeps with new actions bound to the setting activity. The review action starts
 * the logout intent, the question action opens the new setting intent, and the notice action shows
 * the language-change dialog.
 */
package app.setting

import app.ui.screens.SettingsDeps
import com.tortario.qandateacher.setting.presentation.SettingActivity

/**
 * 설정 화면에서 다른 화면으로 이동하기 위한 [SettingsDeps] 구현체를 제공합니다.
 */
internal class NavigationActionFactory(private val activity: SettingActivity) : SettingsDeps {
    override fun reviewDeps(): StartAppNavigatorAction = StartAppNavigatorAction(activity)

    override fun questionDeps(): OpenOtherNavigatorAction = OpenOtherNavigatorAction(activity)

    override fun noticeDeps(): LocaleChangeDialogAction = LocaleChangeDialogAction(activity)
}
