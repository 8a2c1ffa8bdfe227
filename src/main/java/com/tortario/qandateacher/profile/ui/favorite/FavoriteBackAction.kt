/*
 * Back handler for the favorites screen that delegates to the activity's onBackPressed.
 */
package com.tortario.qandateacher.profile.ui.favorite

class FavoriteBackAction(
    private val activity: FavoriteStudentActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
