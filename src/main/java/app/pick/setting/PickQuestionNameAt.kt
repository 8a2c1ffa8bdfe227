/*
 * Builds an index-to-name lookup over the questions list that throws IllegalStateException when
 * the name at that index is null.
 */
package app.pick.setting

import app.question.PickQuestion

internal fun PickQuestionNameAt(questions: List<PickQuestion>): (Int) -> String {
    return { questions[it].name ?: error("Required value was null.") }
}
