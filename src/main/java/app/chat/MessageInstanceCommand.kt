/*
 * Message carrying a ChatCommand; its sender, id and text come from extra.
 */
package app.chat

data class MessageInstanceCommand(
    val command: ChatCommand,
    val extra: MessageExtra
): Message(extra)
