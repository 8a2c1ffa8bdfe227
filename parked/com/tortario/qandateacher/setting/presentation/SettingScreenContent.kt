package com.tortario.qandateacher.setting.presentation

import androidx.compose.runtime.Composer
import com.tortario.qandateacher.R
import app.setting.NavigationActionFactory
import app.setting.NotificationToggleFactory
import app.setting.SettingComponentProvider
import app.setting.SettingLambdaFactory
import app.ui.screens.SettingScreen

/**
 * Builds the settings screen with a fresh action object for each callback, each bound to this
 * activity.
 */
internal class SettingScreenContent(private val context: SettingActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags check says nothing changed and the composer is
        // skipping.
        if (changed and 0xB != 2 || !composer.skipping) {
            val vm = context.viewModel
            val title = context.getString(R.string.setting)
            val backPress = BackPressAction(context)
            val navAction = NavigationActionFactory(context)
            val toggleAction = SettingLambdaFactory(context)
            val componentProvider = SettingComponentProvider(context)
            val notificationToggle = NotificationToggleFactory(context)
            val googleSignIn = GoogleSignInAction(context)
            val openWithdraw = OpenWithdrawAction(context)
            SettingScreen(vm, title, backPress, navAction, toggleAction, componentProvider, notificationToggle, googleSignIn, openWithdraw, composer, 8)
        } else {
            // When skipping, the group is closed without running the body, so the previous content
            // stays in place.
            composer.skipToGroupEnd()
        }
    }
}
