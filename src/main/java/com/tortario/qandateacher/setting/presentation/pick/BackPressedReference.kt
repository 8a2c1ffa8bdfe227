/*
 * Function object that forwards each call to the activity's onBackPressed.
 */
package com.tortario.qandateacher.setting.presentation.pick

class BackPressedReference(private val activity: PickQuestionSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
