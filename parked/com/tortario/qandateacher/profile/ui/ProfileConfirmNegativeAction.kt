/*
 * Passes onNegative to iu.a_2.a.a, then clears the draft and leaves the activity open.
 */
package com.tortario.qandateacher.profile.ui

class ProfileConfirmNegativeAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        iu.a_2.a.a("onNegative")
        val defaultViewModel = activity.viewModel
        defaultViewModel.clearDraft()
    }
}
