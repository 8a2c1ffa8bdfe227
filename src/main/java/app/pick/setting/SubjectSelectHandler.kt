/*
 * Always reports the chosen subject first. A subject with no choices is then paired with itself,
 * while one with choices sets showEmptyWarning instead of pairing.
 */
package app.pick.setting

import androidx.compose.runtime.MutableState
import app.question.PickQuestion

internal class SubjectSelectHandler(
    val onSubjectSelected : (PickQuestion) -> Unit,
    val onSubjectPairSelected : (Pair<PickQuestion, PickQuestion>) -> Unit,
    val showEmptyWarning: MutableState<Boolean>
) : (PickQuestion) -> Unit {
    override fun invoke(subject: PickQuestion) {
        onSubjectSelected(subject)
        // A null choice list and an empty one take the same branch.
        if (subject.choices.isNullOrEmpty()) {
            onSubjectPairSelected(Pair(subject, subject))
        } else {
            showEmptyWarning.value = true
        }
    }
}
