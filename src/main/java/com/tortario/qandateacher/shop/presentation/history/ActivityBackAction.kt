/*
 * Wraps the activity's back handling as a no-argument function, so it can be passed as a callback.
 */
package com.tortario.qandateacher.shop.presentation.history

class ActivityBackAction(
    private val activity: WithdrawalHistoryActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
