/*
 * A chat message holding a text string, passing its MessageExtra up to Message.
 */
package app.chat

data class MessageText(val text: String, val extra: MessageExtra) : Message(extra)
