/*
 * Chat payload tagged "update_status" that wraps a single SendableStatusDto value.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("update_status")
data class ChatUpdateStatusDto(
	val status: SendableStatusDto,
) : ChatBaseDto()
