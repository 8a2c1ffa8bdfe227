/*
 * Chat payload tagged "toast" whose only content is the text string.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("toast")
data class ChatToastDto(
	/** 表示したいテキスト */
	val text: String,
) : ChatBaseDto()
