package app.setting

import graph.AppGraph
import com.tortario.qandateacher.setting.presentation.SettingActivity

/**
 * [AppNavigator] 가 제공하는 화면으로 이동한다.
 */
internal class OpenOtherNavigatorAction(
    val activity: SettingActivity,
) : () -> Unit {

    /**
     * [AppNavigator] 가 제공하는 화면으로 이동한다.
     */
    override fun invoke() {
        // Opens the setting intent from the app navigator, with this activity as the context.
        activity.startActivity(
            AppGraph.appNavigator.newSettingIntent(
                previousActivity = activity,
            )
        )
    }
}
