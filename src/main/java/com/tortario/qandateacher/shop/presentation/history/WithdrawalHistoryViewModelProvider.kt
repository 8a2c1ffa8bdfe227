/*
 * Returns the Hilt-injected withdrawal history view model for the current view model store owner.
 */
package com.tortario.qandateacher.shop.presentation.history

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun WithdrawalHistoryViewModelProvider() = hiltViewModel<WithdrawalHistoryViewModel>()
