/*
 * Back handler that routes through StatisticsActivity's normal onBackPressed path.
 */
package com.tortario.qandateacher.profile.ui

class StatisticsBackAction(
    val activity: StatisticsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
