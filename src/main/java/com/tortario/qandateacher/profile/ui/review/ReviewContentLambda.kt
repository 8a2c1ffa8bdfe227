/*
 * Shows the review screen under a pull-to-refresh gesture whose spinner follows the view model's
 * isLoading flow. Pulling down calls refresh() through RefreshFunction, which sets isLoading to
 * true until the view model clears it.
 */
package com.tortario.qandateacher.profile.ui.review

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.review2.ReviewContract
import app.review2.ReviewScreen

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReviewContent(padding: PaddingValues, viewModel: ReviewContract) {
    val isLoading = viewModel.isLoading.collectAsState()
    // The same collected isLoading value feeds both the gesture state and the indicator, so the
    // spinner and the gesture always agree on whether a refresh is running.
    val refreshState = rememberPullRefreshState(isLoading.value, RefreshFunction(viewModel))
    // Box holding the review list and the refresh indicator
    Box(Modifier.pullRefresh(refreshState)) {
        ReviewScreen(padding)
        PullRefreshIndicator(isLoading.value, refreshState, Modifier.align(Alignment.TopCenter))
    }
}
