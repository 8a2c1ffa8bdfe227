package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun FavoriteBodyContent(activity: FavoriteStudentActivity) {
    // The top bar comes from FavoriteScaffoldContent and the body from FavoriteListContent.
    Scaffold(topBar = { FavoriteScaffoldContent(activity) }) { padding ->
        FavoriteListContent(activity, padding)
    }
}
