/*
 * Singleton message subtype tagged "empty" with only the fields inherited from MessageBaseDto.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("empty")
object EmptyMessageDto : MessageBaseDto()
