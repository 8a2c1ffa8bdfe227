/*
 * Internal outgoing message body in which every field is nullable; SerialName maps the snake_case
 * keys, and extras holds arbitrary JSON.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class SendMessageBaseDto(
    val text: String?,
    val code: String?,
    @SerialName("image_key")
    val imageKey: String?,
    @SerialName("reply_token")
    val replyToken: String?,
    val extras: JsonObject?,
)
