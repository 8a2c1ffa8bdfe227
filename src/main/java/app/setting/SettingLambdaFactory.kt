/*
 * Gives SupportNavigationDeps new handlers bound to the activity. supportHandler updates the
 * pick-question setting, and webHandler toggles auto search through the view model.
 */
package app.setting

import app.ui.screens.SupportNavigationDeps
import com.tortario.qandateacher.setting.presentation.SettingActivity

/**
 * [SettingActivity]의 설정 관련 의존성을 제공한다.
 */
internal class SettingLambdaFactory(
    val activity: SettingActivity,
) : SupportNavigationDeps {

    override fun supportHandler(): PickQuestionUpdateRef =
        PickQuestionUpdateRef(activity.viewModel)

    override fun webHandler(): AutoSearchToggleLambda =
        AutoSearchToggleLambda(activity)
}
