/*
 * Models the screen's states: two data-free objects for the initial and unset cases, and
 * PickSetting carrying the description, toggle flag, coin amount, questions and subject ids.
 */
package app.pick.setting

import app.question.PickQuestion

sealed interface PickSettingState {
    object InitialState : PickSettingState
    object UnsetState : PickSettingState
    data class PickSetting(
        val settingDescription: String,
        val pickEnabled: Boolean,
        val pickCoin: Int,
        val pickQuestionList: List<PickQuestion>,
        val subjectIds: List<Int>
    ) : PickSettingState
}
