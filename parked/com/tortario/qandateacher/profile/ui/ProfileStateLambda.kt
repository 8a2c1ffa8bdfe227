/*
 * Returns the activity's view model as the TeacherProfileEditView, reading it between a matched
 * start and end of a replaceable group so the composer's groups stay balanced.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.runtime.Composer
import app.teacher.profile.TeacherProfileEditView

class ProfileStateLambda(
    val activity: ProfileActivity
) : Function2<Composer, Int, TeacherProfileEditView> {
    override fun invoke(composer: Composer, changed: Int): TeacherProfileEditView {
        composer.startReplaceableGroup(741137685)
        val defaultViewModel = activity.viewModel
        composer.endReplaceableGroup()
        return defaultViewModel
    }
}
