package com.tortario.qandateacher.profile.ui.review

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.viewmodel.LocalViewModel
import app.review2.ReviewContract

@Composable
fun ReviewRoot(viewModel: ReviewContract, finish: () -> Unit) {
    // ReviewStateLambda supplies LocalViewModel, so nested content reads the activity's view model.
    CompositionLocalProvider(LocalViewModel provides ReviewStateLambda(viewModel)) {
        ReviewSurface(viewModel, finish)
    }
}
