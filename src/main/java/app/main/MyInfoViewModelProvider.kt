/*
 * Composable factory for the Hilt MyInfo view model; showScaffold installs it as LocalViewModel.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortario.qandateacher.presentation.main.MainMyInfoViewModelImpl

val MyInfoViewModelProvider: @Composable () -> MainMyInfoViewModelImpl = {
    hiltViewModel<MainMyInfoViewModelImpl>()
}
