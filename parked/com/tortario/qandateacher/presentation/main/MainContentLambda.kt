/*
 * Collects the activity's MainViewModel verifyUiState as Compose state and hands each value to the
 * activity's RenderState, recomposing on every change.
 */
package com.tortario.qandateacher.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class MainContentLambda(
    private val activity: MainActivity
) {
    @Composable
    fun invoke() {
        val viewModel: MainViewModel = activity.getViewModel()
        val uiState by viewModel.verifyUiState.collectAsState()
        activity.RenderState(uiState = uiState)
    }
}
