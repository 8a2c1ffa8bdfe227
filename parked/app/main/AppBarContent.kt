package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import designsystem.QandaIconButton
import viewmodel.MyInfoEvent
import viewmodel.MyInfoViewModel

/**
 * The settings button only emits OpenSetting; NavigationEffectHandler starts the activity.
 */
fun AppBarContent(
    presenter: MyInfoViewModel
): @Composable RowScope.() -> Unit = {
    QandaIconButton(
        onClick = { presenter.sendEvent(MyInfoEvent.OpenSetting) },
        content = ProfileComposables.settingIcon
    )
}
