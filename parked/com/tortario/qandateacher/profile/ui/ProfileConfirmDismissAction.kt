/*
 * Clears the view model's draft, then finishes the activity, so the edit is abandoned.
 */
package com.tortario.qandateacher.profile.ui

class ProfileConfirmDismissAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        val defaultViewModel = activity.viewModel
        defaultViewModel.clearDraft()
        activity.finish()
    }
}
