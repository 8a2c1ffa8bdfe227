/*
 * Opens StatisticsHelpActivity over the statistics screen with an explicit intent carrying no
 * extras.
 */
package com.tortario.qandateacher.profile.ui

import android.content.Intent

class StatisticsHelpAction(
    val activity: StatisticsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, StatisticsHelpActivity::class.java))
    }
}
