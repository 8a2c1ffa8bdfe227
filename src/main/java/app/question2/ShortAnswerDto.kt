/*
 * Holds a short answer record: its id, state code, author, rating with an auto-rating flag, review
 * message and update time.
 */
package app.question2

import chat.source.MessageSourceUserDto
import chat.time.ChatTimestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShortAnswerDto(
    @SerialName("id") val id: Int = 0,
    @SerialName("state_code") val stateCode: String? = null,
    @SerialName("author") val author: MessageSourceUserDto? = null,
    @SerialName("rating") val rating: Int? = null,
    @SerialName("is_auto_rating") val isAutoRating: Boolean = false,
    @SerialName("review_message") val reviewMessage: String? = null,
    @SerialName("updated_at") val updatedAt: ChatTimestamp
) {
    companion object
}
