/*
 * Holds a short question record with its id, author, subject text and an optional accepted answer
 * nested as a ShortAnswerDto.
 */
package app.question2

import chat.source.MessageSourceUserDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShortQuestionDto(
    @SerialName("id") val id: Long = 0L,
    @SerialName("author") val author: MessageSourceUserDto? = null,
    @SerialName("subject_text") val subjectText: String? = null,
    @SerialName("accepted_answer") val acceptedAnswer: ShortAnswerDto? = null,
) {
    companion object
}
