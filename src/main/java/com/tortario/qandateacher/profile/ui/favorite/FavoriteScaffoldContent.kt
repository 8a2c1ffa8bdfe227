package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.runtime.Composable
import app.appbar.QandaAppBar as ChipWithTitle
import app.ui.list.LikeButtonComposableSingletons

@Composable
fun FavoriteScaffoldContent(activity: FavoriteStudentActivity) {
    // Only the title and the top-bar back button are set.
    ChipWithTitle(
        title = LikeButtonComposableSingletons.favoriteTitle,
        navigationIcon = { FavoriteTopBarContent(activity) },
    )
}
