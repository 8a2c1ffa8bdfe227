/*
 * Sealed base for chat messages, itself a ChatTemplate, giving every subtype sender, id,
 * timestamp, text and hidden flag.
 */
package app.chat

import app.components.ChatTemplate
import chat.time.ChatTimestamp
import chat.message2.MessageSource

sealed class Message(
    val sender: MessageSource?,
    val messageId: String,
    val metadata: ChatTimestamp?,
    val messageText: String?,
    val isHidden: Boolean
): ChatTemplate() {
    /**
     * Maps the extra's token to messageId and its label to messageText.
     */
    constructor(extra: MessageExtra): this(
        extra.sender,
        extra.token,
        extra.metadata,
        extra.label,
        extra.isHidden
    )
}
