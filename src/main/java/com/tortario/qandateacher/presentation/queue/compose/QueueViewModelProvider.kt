/*
 * A composable factory that gets QueueViewModelImpl through hiltViewModel, scoped to the nearest
 * ViewModelStoreOwner.
 */
package com.tortario.qandateacher.presentation.queue.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl

val QueueViewModelProvider: @Composable () -> QueueViewModelImpl = {
    hiltViewModel<QueueViewModelImpl>()
}
