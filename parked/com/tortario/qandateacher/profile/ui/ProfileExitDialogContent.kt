/*
 * Builds the profile edit screen by passing ProfileToolbarContent and ProfileCompositionContent to
 * e0.k3_2.a, then stacks an alert on top that asks whether to cancel the profile changes. The
 * alert's first argument is read from the view model's updateState on each recomposition, and each
 * of its three handlers clears the draft.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.runtime.Composer
import app.dialog2.AlertDialog
import com.tortario.qandateacher.R

class ProfileExitDialogContent(
    val activity: ProfileActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // The state is created first because the call below takes it as its second argument.
            val scaffoldState = e0.k3_2.c(null, composer, 3)
            e0.k3_2.a(
                null,
                scaffoldState,
                p0.b_2.b(composer, -1956346774, ProfileToolbarContent(activity)),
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
                p0.b_2.b(composer, -1131698845, ProfileCompositionContent(activity)),
                composer,
                384,
                12582912,
                131065
            )
            // The cast assumes updateState holds a Boolean; any other value throws
            // ClassCastException here.
            val booleanValue = activity.viewModel.updateState.value as Boolean
            val stringResource = d9.b_2.a0(R.string.alert_cancel_modify_profile, composer)
            val stringResource2 = d9.b_2.a0(R.string.btn_no, composer)
            val positiveText = d9.b_2.a0(R.string.btn_yes, composer)
            // The no text pairs with ProfileConfirmNegativeAction and the yes text with
            // ProfileConfirmDismissAction, the only one of the three handlers that also finishes
            // the activity.
            AlertDialog(
                booleanValue,
                null,
                stringResource,
                false,
                ProfileConfirmPositiveAction(activity),
                stringResource2,
                ProfileConfirmNegativeAction(activity),
                positiveText,
                ProfileConfirmDismissAction(activity),
                composer,
                0,
                10
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
