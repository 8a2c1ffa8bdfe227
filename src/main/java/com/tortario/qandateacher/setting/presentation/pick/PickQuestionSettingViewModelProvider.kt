/*
 * Composable lambda that gets PickQuestionSettingViewModel through Hilt, scoped to the current
 * LocalViewModelStoreOwner; it throws IllegalStateException when the composition has no owner.
 */
package com.tortario.qandateacher.setting.presentation.pick

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

internal val PickQuestionSettingViewModelProvider: @Composable () -> PickQuestionSettingViewModel = {
    checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        .let { viewModelStoreOwner ->
            hiltViewModel<PickQuestionSettingViewModel>(
                viewModelStoreOwner = viewModelStoreOwner
            )
        }
}
