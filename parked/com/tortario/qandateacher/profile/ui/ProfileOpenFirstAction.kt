/*
 * Calls ProfileActivity.showImageOptions with 1; ProfileOpenSecondAction passes 2.
 */
package com.tortario.qandateacher.profile.ui

class ProfileOpenFirstAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        ProfileActivity.showImageOptions(activity, 1)
    }
}
