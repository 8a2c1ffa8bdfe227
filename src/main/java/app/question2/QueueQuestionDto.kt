/*
 * Holds the result of a queue request: a success flag, targeting and first-item flags, an optional
 * question, a remaining count and an optional error text.
 */
package app.question2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the input decode to false, zero or null.
 */
@Serializable
data class QueueQuestionDto(
    @SerialName("success") val success: Boolean = false,
    @SerialName("is_targeted") val isTargeted: Boolean = false,
    @SerialName("is_first") val isFirst: Boolean = false,
    @SerialName("question") val question: QuestionDto? = null,
    @SerialName("remaining") val remaining: Int = 0,
    @SerialName("error") val error: String? = null,
) {
    companion object
}
