/*
 * The serializable bot author of a chat message, under a fixed serial name; JSON field
 * profile_image_url maps to profileImageUrl.
 */
package chat.source

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.source.MessageSourceBotDto")
data class MessageSourceBotDto(
    val key: String,
    val nickname: String,
    @SerialName("profile_image_url")
    val profileImageUrl: String
) {
    companion object
}
