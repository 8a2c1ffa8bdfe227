/*
 * Chat event carrying SendMessageBase items; as a data class, its list decides equality.
 */
package app.chat

data class ChatSendMessage(
    val messages: List<SendMessageBase>
): ChatEvent()
