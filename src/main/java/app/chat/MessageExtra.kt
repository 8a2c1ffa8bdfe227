package app.chat

import chat.time.ChatTimestamp
import chat.message2.MessageSource

// text and chatType are accepted but not kept
class MessageExtra(
    text: String?,
    val sender: MessageSource?,
    chatType: String?,
    val token: String,
    val metadata: ChatTimestamp?,
    val label: String?,
    val isHidden: Boolean
)
