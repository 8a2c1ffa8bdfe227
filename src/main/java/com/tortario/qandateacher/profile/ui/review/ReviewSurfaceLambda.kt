package com.tortario.qandateacher.profile.ui.review

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.review2.ReviewContract

@Composable
fun ReviewSurface(viewModel: ReviewContract, finish: () -> Unit) {
    // ReviewScaffold fills the top bar and ReviewContent the body.
    Scaffold(topBar = { ReviewScaffold(finish) }) { padding ->
        ReviewContent(padding, viewModel)
    }
}
