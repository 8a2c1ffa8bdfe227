/*
 * Same as ProfileOpenFirstAction, but passes 2 to ProfileActivity.showImageOptions.
 */
package com.tortario.qandateacher.profile.ui

class ProfileOpenSecondAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        ProfileActivity.showImageOptions(activity, 2)
    }
}
