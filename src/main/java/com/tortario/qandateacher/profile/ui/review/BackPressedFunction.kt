package com.tortario.qandateacher.profile.ui.review

class BackPressedFunction(private val activity: ReviewActivity) : () -> Unit {
    /**
     * Calls onBackPressed on the activity.
     */
    override fun invoke() {
        activity.onBackPressed()
    }
}
