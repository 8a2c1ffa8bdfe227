/*
 * Chat event carrying a list of Message values; equality compares the lists.
 */
package app.chat

data class ChatMessage(
    val messages: List<Message>
): ChatEvent()
