package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.runtime.Composer
import app.ui.list.LikeButtonComposableSingletons

class FavoriteTopBarContent(
    val activity: FavoriteStudentActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // Wires FavoriteBackAction to the back icon, so the top bar leaves the list the same
            // way system back does.
            e0.r1_2.a(
                FavoriteBackAction(activity),
                null,
                false,
                null,
                LikeButtonComposableSingletons.backIcon,
                composer,
                24576,
                14
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
