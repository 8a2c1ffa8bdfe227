package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.runtime.Composer
import app.ui.chip.ChipComponents
import app.ui.list.LikeButtonComposableSingletons

class FavoriteScaffoldContent(
    val activity: FavoriteStudentActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // Unlike the profile toolbar, this passes no modifier and no second slot. Only the
            // title and the top-bar content are set.
            ChipComponents.ChipWithTitle(
                LikeButtonComposableSingletons.favoriteTitle,
                null,
                p0.b_2.b(composer, -1919462974, FavoriteTopBarContent(activity)),
                null,
                0L,
                0L,
                0.0f,
                composer,
                390,
                122
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
