/*
 * Content placed inside the profile layout, which provides ProfileStateLambda as LocalViewModel
 * and then composes ProfileBottomSheetContent within that scope.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.compose.viewmodel.LocalViewModel

class ProfileCompositionContent(
    val activity: ProfileActivity
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Recomposes unless the changed flags mark the inputs unchanged and the composer allows
        // skipping; in that case the whole provider group is skipped.
        if ((changed and 81) != 16 || !composer.skipping) {
            // Makes the activity's view model available to the edit screen below.
            i0.m0_2.a(
                arrayOf(LocalViewModel provides ProfileStateLambda(activity)),
                p0.b_2.b(
                    composer,
                    -1362109917,
                    ProfileBottomSheetContent(activity)
                ),
                composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
