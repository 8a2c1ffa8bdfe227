package com.tortario.qandateacher.profile.ui.review

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import app.review2.ReviewComposables

@Composable
fun ReviewScaffold(finish: () -> Unit) {
    // The title and the ReviewTopBar back button are passed in.
    TopAppBar(
        title = ReviewComposables.friendsReviewContent,
        navigationIcon = { ReviewTopBar(finish) },
    )
}
