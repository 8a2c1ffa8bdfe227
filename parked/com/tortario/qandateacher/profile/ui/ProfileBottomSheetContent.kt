/*
 * Composable body that draws profileEditScreen, wiring ProfileCameraSetup and the two image-option
 * actions to the same activity; it redraws unless the changed flags and composer allow skipping.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.runtime.Composer
import app.ui.search.profileEditScreen

class ProfileBottomSheetContent(
    val activity: ProfileActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            profileEditScreen(
                null,
                ProfileCameraSetup(activity),
                ProfileOpenFirstAction(activity),
                ProfileOpenSecondAction(activity),
                composer,
                0,
                1
            )
        } else {
            // Inputs are unchanged, so the group drawn last time is kept.
            composer.skipToGroupEnd()
        }
    }
}
