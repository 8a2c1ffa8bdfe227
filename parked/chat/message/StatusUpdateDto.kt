/*
 * Chat frame tagged "status_update" that wraps a single ChatStatusDto value.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("status_update")
data class StatusUpdateDto(
    val status: ChatStatusDto,
) : ChatBaseDto()
