/*
 * Emits Unit into the view model's triggerFlow, suspending while that emission suspends.
 */
package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainActivity

internal suspend fun MainActivity.fetchVerifyState() {
    viewModel.triggerFlow.emit(Unit)
}
