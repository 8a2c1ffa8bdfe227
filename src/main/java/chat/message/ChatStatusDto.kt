/*
 * Serializable record of active and typing flags plus a nullable source, not extending any chat
 * base class.
 */
package chat.message

import chat.source.MessageSourceDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.message.ChatStatusDto")
data class ChatStatusDto(
	val active: Boolean,
	val typing: Boolean,
	val source: MessageSourceDto?,
)
