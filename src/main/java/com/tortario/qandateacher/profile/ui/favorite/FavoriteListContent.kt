/*
 * Shows the repository's liked students as a paged list: the flow is collected into lazy paging
 * items and handed, with the scaffold padding, to the shared paged favorite list.
 */
package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.list.HistoryListScreens

@Composable
fun FavoriteListContent(activity: FavoriteStudentActivity, paddingValues: PaddingValues) {
    val lazyPagingItems = activity.profileRepository.likedStudents.collectAsLazyPagingItems()
    HistoryListScreens.pagedFavoriteList(lazyPagingItems, paddingValues)
}
