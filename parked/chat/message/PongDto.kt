/*
 * Chat frame tagged "pong"; like PingDto, it carries only an identifier string.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("pong")
data class PongDto(
    val identifier: String,
) : ChatBaseDto()
