/*
 * Builds the screen with an onBack callback that forwards to the activity's onBackPressed.
 */
package com.tortario.qandateacher.setting.presentation.pick

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.pick.setting.PickQuestionSettingScreen

@Composable
internal fun PickQuestionSettingBackHandler(activity: PickQuestionSettingActivity) {
    // Keyed on the activity, so the same callback instance is kept across recompositions.
    val backPressed = remember(activity) { BackPressedReference(activity) }

    PickQuestionSettingScreen(
        onBack = backPressed
    )
}
