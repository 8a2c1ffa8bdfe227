/*
 * Not a ChatEvent: plain active and typing flags with an optional message source.
 */
package app.chat

import chat.message2.MessageSource

data class ChatStatus(
    val active: Boolean,
    val typing: Boolean,
    val source: MessageSource?,
)
