/*
 * Renders queueScreen, passing the activity's pick-question flag as isPreview and the activity's
 * back handling.
 */
package com.tortario.qandateacher.presentation.queue.compose

import androidx.compose.runtime.Composable
import queueui.queueScreen

@Composable
fun QueueDialogContent(activity: QueueActivity) {
    queueScreen(
        isPreview = activity.isPickQuestion,
        onBackPressed = activity::onBackPressed,
    )
}
