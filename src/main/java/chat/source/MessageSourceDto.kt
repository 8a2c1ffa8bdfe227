/*
 * The serializable source of a chat message: a type string plus nullable user and bot parts.
 */
package chat.source

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.source.MessageSourceDto")
data class MessageSourceDto(
    val type: String,
    val user: MessageSourceUserDto?,
    val bot: MessageSourceBotDto?
) {
    companion object
}
