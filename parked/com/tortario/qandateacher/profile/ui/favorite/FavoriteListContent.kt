package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.paging.compose.j_2
import app.ui.list.HistoryListScreens

class FavoriteListContent(
    val activity: FavoriteStudentActivity
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.skipping) {
            // getLikedStudents is called again each time this body recomposes. The items are
            // collected through the composer.
            val lazyPagingItems = j_2.a(
                activity.profileRepository.getLikedStudents(),
                composer
            )
            HistoryListScreens.pagedFavoriteList(lazyPagingItems, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
