/*
 * Chat frame tagged "ping" under ChatBaseDto, carrying only an identifier string.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ping")
data class PingDto(
    val identifier: String,
) : ChatBaseDto()
