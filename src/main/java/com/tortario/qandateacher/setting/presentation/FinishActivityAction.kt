/*
 * Closes UserWithDrawActivity when invoked; WithdrawScreenContent hands it to the withdraw screen.
 */
package com.tortario.qandateacher.setting.presentation

internal class FinishActivityAction(private val context: UserWithDrawActivity) : () -> Unit {
    override fun invoke() {
        context.finish()
    }
}
