/*
 * Draws the profile toolbar as a ChipWithTitle with the shared toolbar title and a modifier built
 * from Modifier and R.dimen.toolbar_height. ProfileScreenContent and ProfileAppBarContent go in as
 * its two composable slots. Like the other content classes here, it redraws unless the changed
 * flags and composer allow skipping.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.chip.ChipComponents
import app.ui.search.ProfileComposableSingletons
import com.tortario.qandateacher.R

class ProfileToolbarContent(
    val activity: ProfileActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            val m = w.s1_2.f(
                w.s1_2.g(
                    Modifier,
                    an.a_2.C(R.dimen.toolbar_height, composer)
                )
            )
            ChipComponents.ChipWithTitle(
                ProfileComposableSingletons.toolbarTitle,
                m,
                p0.b_2.b(composer, -1957758230, ProfileScreenContent(activity)),
                p0.b_2.b(composer, -195968799, ProfileAppBarContent(activity)),
                0L,
                0L,
                0.0f,
                composer,
                3462,
                112
            )
        } else {
            // Inputs are unchanged, so the toolbar group drawn last time is kept.
            composer.skipToGroupEnd()
        }
    }
}
