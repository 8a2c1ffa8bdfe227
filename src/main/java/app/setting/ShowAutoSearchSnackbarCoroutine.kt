package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel

/**
 * Passes the [enable] flag on to the auto search snackbar state.
 */
fun SettingViewModel.showAutoSearchSnackbarCoroutine(enable: Boolean) {
    // This is not suspending and runs on the caller's thread.
    autoSearchSnackbarLiveData.postValue(enable)
}
