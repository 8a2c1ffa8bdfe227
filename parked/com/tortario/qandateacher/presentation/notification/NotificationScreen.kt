package com.tortario.qandateacher.presentation.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import screen.NotificationScreen as NotificationScreenContent
import viewmodel.LocalViewModel

@Composable
internal fun NotificationScreen(activity: NotificationActivity) {
    CompositionLocalProvider(
        LocalViewModel.provides { NotificationActivity.getViewModel(activity) }
    ) {
        NotificationScreenContent(onBack = activity::onBackPressed)
    }
}
