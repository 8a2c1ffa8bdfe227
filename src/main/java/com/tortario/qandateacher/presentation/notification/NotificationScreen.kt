/*
 * Shows the notification content for an activity, with LocalViewModel providing a lambda that
 * returns the activity's view model, and sends back presses to the activity.
 */
package com.tortario.qandateacher.presentation.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.notification2.NotificationScreen as NotificationScreenContent
import app.compose.viewmodel.LocalViewModel

@Composable
internal fun NotificationScreen(activity: NotificationActivity) {
    CompositionLocalProvider(
        LocalViewModel provides { activity.viewModel }
    ) {
        NotificationScreenContent(onBackPressed = activity::onBackPressed)
    }
}
