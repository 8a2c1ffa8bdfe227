/*
 * Message wrapping any ChatTemplate, which may itself be another Message.
 */
package app.chat

import app.components.ChatTemplate

data class MessageTemplate(
    val template: ChatTemplate,
    val extra: MessageExtra
): Message(extra)
