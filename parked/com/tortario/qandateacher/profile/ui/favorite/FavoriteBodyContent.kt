package com.tortario.qandateacher.profile.ui.favorite

import androidx.compose.runtime.Composer

class FavoriteBodyContent(
    val activity: FavoriteStudentActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // Same scaffold call as the profile screen, but with null where that screen passes a
            // scaffold state. The top bar comes from FavoriteScaffoldContent and the body from
            // FavoriteListContent.
            e0.k3_2.a(
                null,
                null,
                p0.b_2.b(composer, -1723369406, FavoriteScaffoldContent(activity)),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                p0.b_2.b(composer, 684077417, FavoriteListContent(activity)),
                composer,
                384,
                12582912,
                131067
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
