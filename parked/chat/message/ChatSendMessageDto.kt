/*
 * Chat payload, serialized with type tag "send_messages", holding a list of SendMessageBaseDto
 * entries.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("send_messages")
data class ChatSendMessageDto(
	val messages: List<SendMessageBaseDto>,
) : ChatBaseDto()
