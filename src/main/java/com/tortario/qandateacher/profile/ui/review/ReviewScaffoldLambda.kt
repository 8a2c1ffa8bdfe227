package com.tortario.qandateacher.profile.ui.review

import androidx.compose.runtime.Composable
import app.appbar.QandaAppBar
import app.review2.ReviewComposables

@Composable
fun ReviewScaffold(finish: () -> Unit) {
    // The title and the ReviewTopBar back button are passed in.
    QandaAppBar(
        title = ReviewComposables.friendsReviewContent,
        navigationIcon = { ReviewTopBar(finish) },
    )
}
