package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.list.LikeButtonComposableSingletons

@Composable
fun FavoriteScaffoldContent(activity: FavoriteStudentActivity) {
    // Only the title and the top-bar back button are set.
    TopAppBar(
        title = LikeButtonComposableSingletons.favoriteTitle,
        navigationIcon = { FavoriteTopBarContent(activity) },
    )
}
