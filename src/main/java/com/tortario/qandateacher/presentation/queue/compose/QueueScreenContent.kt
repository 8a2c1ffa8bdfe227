/*
 * Wraps the dialog content so that LocalViewModel supplies QueueViewModelProvider, the factory for
 * the queue view model.
 */
package com.tortario.qandateacher.presentation.queue.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.viewmodel.LocalViewModel

@Composable
fun QueueScreenContent(activity: QueueActivity) {
    CompositionLocalProvider(
        LocalViewModel.provides(QueueViewModelProvider),
    ) {
        QueueDialogContent(activity)
    }
}
