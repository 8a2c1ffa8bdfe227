/*
 * Shows the history screen and routes its back callback to the hosting activity.
 */
package com.tortario.qandateacher.shop.presentation.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import preview.HistoryScreen

@Composable
fun TopBarContent(
    activity: WithdrawalHistoryActivity
) {
    // Keying remember on activity reuses one action object across recompositions, and a new one is
    // made only when the activity instance changes.
    HistoryScreen(onBackPressed = remember(activity) { ActivityBackAction(activity) })
}
