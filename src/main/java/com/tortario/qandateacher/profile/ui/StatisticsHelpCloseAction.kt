/*
 * Closes the help screen by finishing StatisticsHelpActivity.
 */
package com.tortario.qandateacher.profile.ui

class StatisticsHelpCloseAction(
    val activity: StatisticsHelpActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
