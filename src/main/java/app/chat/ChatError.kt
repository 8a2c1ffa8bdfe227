/*
 * Chat event carrying one non-null error string; equality compares that string.
 */
package app.chat

data class ChatError(
    val error: String,
): ChatEvent()
