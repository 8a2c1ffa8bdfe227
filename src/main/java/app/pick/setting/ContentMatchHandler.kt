/*
 * Finds the first choice of the subject whose name equals the given text and, only when both
 * exist, passes the subject and that choice to onMatched as a pair.
 */
package app.pick.setting

import app.question.PickQuestion

internal class ContentMatchHandler(
    val subject : PickQuestion?,
    val onMatched : (Pair<PickQuestion, PickQuestion> ) -> Unit
) : (String) -> Unit {
    override fun invoke(content: String) {
        val matchingChoice: PickQuestion? =
            subject?.choices?.firstOrNull { choice -> choice.name == content }

        // A null subject or a text matching no choice name ends here without calling onMatched.
        subject?.let { matchedSubject ->
            matchingChoice?.let { targetChoice ->
                onMatched(Pair(matchedSubject, targetChoice))
            }
        }
    }
}
