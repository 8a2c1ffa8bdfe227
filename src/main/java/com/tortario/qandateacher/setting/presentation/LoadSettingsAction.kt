/*
 * Runs LogoutCoroutine on the settings view model's scope, so the work is cancelled when that view
 * model is cleared.
 */
package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.setting.LogoutCoroutine

internal class LoadSettingsAction(private val context: SettingActivity) : () -> Unit {
    override fun invoke() {
        val vm = context.viewModel
        vm.viewModelScope.launch { LogoutCoroutine(vm).run() }
    }
}
