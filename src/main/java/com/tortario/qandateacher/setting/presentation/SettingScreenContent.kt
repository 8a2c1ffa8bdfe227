/*
 * Builds the callbacks and helpers SettingScreen needs from SettingActivity and passes them, with
 * the view model and localised title, into that composable. These objects are created anew on each
 * recomposition.
 */
package com.tortario.qandateacher.setting.presentation

import androidx.compose.runtime.Composable
import com.tortario.qandateacher.R
import app.setting.NavigationActionFactory
import app.setting.NotificationToggleFactory
import app.setting.SettingComponentProvider
import app.setting.SettingLambdaFactory
import app.ui.screens.SettingScreen

@Composable
internal fun SettingScreenContent(context: SettingActivity) {
    val vm = context.viewModel
    val title = context.getString(R.string.setting)
    val backPress = BackPressAction(context)
    val navAction = NavigationActionFactory(context)
    val toggleAction = SettingLambdaFactory(context)
    val componentProvider = SettingComponentProvider(context)
    val notificationToggle = NotificationToggleFactory(context)
    val googleSignIn = GoogleSignInAction(context)
    val openWithdraw = OpenWithdrawAction(context)
    // Arguments are positional, so their order must match SettingScreen's parameter list.
    SettingScreen(vm, title, backPress, navAction, toggleAction, componentProvider, notificationToggle, googleSignIn, openWithdraw)
}
