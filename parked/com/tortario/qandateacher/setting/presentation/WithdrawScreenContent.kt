package com.tortario.qandateacher.setting.presentation

import androidx.compose.runtime.Composer
import app.setting.WithdrawScreen

internal class WithdrawScreenContent(private val context: UserWithDrawActivity) : (Composer, Int) -> Unit {
    /**
     * Same skip rule as the settings screen. The load and finish actions are built again on each
     * run of the body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 2 || !composer.skipping) {
            val vm = context.viewModel
            val loadData = LoadWithdrawDataAction(context)
            val finishAction = FinishActivityAction(context)
            WithdrawScreen(vm, loadData, finishAction, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
