/*
 * Gets the Hilt-built NoticeViewModel from the ViewModelStoreOwner of the current composition, and
 * throws IllegalStateException if none is present.
 */
package com.tortario.qandateacher.presentation.notice

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object NoticeViewModelProvider {
    @Composable
    fun instance(): NoticeViewModel {
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // Because it is keyed to the same owner, recompositions get back the same view model
        // instance and do not create a new one.
        return hiltViewModel(viewModelStoreOwner)
    }
}
