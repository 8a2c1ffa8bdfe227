/*
 * Serializable reply holding text content and an image key, either of which may be null.
 */
package data.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.SendAnswerReplyDto")
data class SendAnswerReplyDto(
    @SerialName("content")
    var content: String?,
    @SerialName("image_key")
    var imageKey: String?
)
