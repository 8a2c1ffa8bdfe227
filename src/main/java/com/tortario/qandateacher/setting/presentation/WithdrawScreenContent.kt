package com.tortario.qandateacher.setting.presentation

import androidx.compose.runtime.Composable
import app.setting.WithdrawScreen

/**
 * The load and finish actions are built again on each run of the body.
 */
@Composable
internal fun WithdrawScreenContent(context: UserWithDrawActivity) {
    val vm = context.viewModel
    val loadData = LoadWithdrawDataAction(context)
    val finishAction = FinishActivityAction(context)
    WithdrawScreen(vm, loadData, finishAction)
}
