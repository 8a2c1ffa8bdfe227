/*
 * Sealed base for message payloads; each subclass's own @SerialName value is the type tag used
 * when a message is serialized polymorphically.
 */
package chat.message

import chat.source.MessageSourceDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.message.MessageBaseDto")
sealed class MessageBaseDto : ChatDto() {
	/**
	 * Every shared field below has a default, so any of them may be absent from input.
	 */
	val code: String? = null
	/** メッセージの送信元 */
	val source: MessageSourceDto? = null
	val uri: String? = null
	val token: String = ""
	@SerialName("created_at")
	val createdAt: ChatTimestamp? = null
	val caption: String? = null
	/** 表示しないメッセージである場合はtrue */
	@SerialName("is_hidden")
	val isHidden: Boolean = false
}
