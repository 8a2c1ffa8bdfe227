/*
 * Builds the notice screen: a Scaffold whose top bar is ChipWithTitle holding an icon button wired
 * to BackPressedReference, and whose body runs the activity's NoticeRoute. All of it sits under a
 * CompositionLocalProvider that supplies NoticeViewModelProvider as LocalViewModel.
 */
package com.tortario.qandateacher.presentation.notice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import compose.LocalViewModel
import composables.noticeBottom
import composables.noticeTop
import logging2.ChipWithTitle

@Composable
fun NoticeProviderContent(activity: NoticeActivity) {
    CompositionLocalProvider(LocalViewModel provides NoticeViewModelProvider) {
        Scaffold(
            topBar = { ChipWithTitle(noticeTop, navigationIcon = {
                IconButton(
                    onClick = remember(activity) { BackPressedReference(activity) },
                    content = noticeBottom
                )
            }) },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .padding(padding)
                ) {
                    // The Scaffold's padding is applied first, so the route's content stays clear
                    // of the top bar.
                    activity.NoticeRoute()
                }
            }
        )
    }
}
