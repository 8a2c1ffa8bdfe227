/*
 * Clears the view model's draft and, unlike ProfileConfirmDismissAction, leaves the activity
 * running.
 */
package com.tortario.qandateacher.profile.ui

class ProfileConfirmPositiveAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        val defaultViewModel = activity.viewModel
        defaultViewModel.clearDraft()
    }
}
