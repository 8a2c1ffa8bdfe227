package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ui.list.LikeButtonComposableSingletons

@Composable
fun FavoriteTopBarContent(activity: FavoriteStudentActivity) {
    // FavoriteBackAction leaves the list the same way system back does.
    IconButton(onClick = FavoriteBackAction(activity), content = LikeButtonComposableSingletons.backIcon)
}
