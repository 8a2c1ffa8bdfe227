/*
 * Provides PickQuestionSettingViewModelProvider as LocalViewModel, then renders the back handler
 * inside that scope so that the screen below can get its view model through the local.
 */
package com.tortario.qandateacher.setting.presentation.pick

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.viewmodel.LocalViewModel

@Composable
internal fun PickQuestionSettingContent(activity: PickQuestionSettingActivity) {
    CompositionLocalProvider(
        values = *arrayOf(
            LocalViewModel provides PickQuestionSettingViewModelProvider
        )
    ) {
        PickQuestionSettingBackHandler(activity)
    }
}
