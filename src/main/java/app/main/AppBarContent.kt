/*
 * Builds the app-bar action slot as a row lambda holding one settings icon button, whose click
 * sends MyInfoEvent.OpenSetting to the presenter.
 */
package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import viewmodel.MyInfoEvent
import app.mainscreen.MainPresenter
import androidx.compose.material.IconButton

fun AppBarContent(
    presenter: MainPresenter
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = { presenter.onAction(MyInfoEvent.OpenSetting) },
        content = ProfileComposables.settingIcon
    )
}
