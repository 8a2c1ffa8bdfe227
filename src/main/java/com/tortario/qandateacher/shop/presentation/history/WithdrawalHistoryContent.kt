/*
 * Supplies a view model factory through LocalViewModel, then renders the top bar inside that scope
 * so descendants can resolve the withdrawal history view model.
 */
package com.tortario.qandateacher.shop.presentation.history

import androidx.compose.runtime.Composable
import app.compose.viewmodel.LocalViewModel
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun WithdrawalHistoryContent(
    activity: WithdrawalHistoryActivity
) {
    CompositionLocalProvider(LocalViewModel provides { WithdrawalHistoryViewModelProvider() }) {
        TopBarContent(activity)
    }
}
