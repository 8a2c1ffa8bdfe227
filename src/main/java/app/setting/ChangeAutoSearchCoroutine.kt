/*
 * Applies an auto-search change in three steps: it starts the snackbar, writes the setting on the
 * IO dispatcher, then emits Unit on autoSearchChannel.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 자동검색 상태를 변경한다.
 */
internal class ChangeAutoSearchCoroutine(
    val viewModel: SettingViewModel,
    val enabled: Boolean,
) {

    suspend fun run() {
        // Launched rather than awaited, so the repository write below does not wait for the
        // snackbar to finish.
        viewModel.viewModelScope.launch {
            viewModel.showAutoSearchSnackbarCoroutine(enabled)
        }

        withContext(Dispatchers.IO) {
            viewModel.userRepository.setNotificationEnabled(enabled)
        }

        // Emitted only after the IO write has returned.
        viewModel.autoSearchChannel.emit(Unit)
    }
}
