/*
 * Binds one question to the selection callback as a no-argument click handler.
 */
package app.pick.setting

import app.question.PickQuestion

internal fun PickQuestionClickAction(
    question: PickQuestion,
    onItemSelected: (PickQuestion) -> Unit
): () -> Unit {
    return { onItemSelected(question) }
}
