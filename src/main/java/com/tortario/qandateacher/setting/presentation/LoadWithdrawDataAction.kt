/*
 * Starts WithdrawReasonLoader in the activity's lifecycle scope, handing it that coroutine scope
 * and the activity; the job stops when the activity is destroyed.
 */
package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.setting.WithdrawReasonLoader

// --- UserWithDrawActivity action classes ---

internal class LoadWithdrawDataAction(private val context: UserWithDrawActivity) : () -> Unit {
    override fun invoke() {
        context.lifecycleScope.launch { WithdrawReasonLoader(this, context).load() }
    }
}
