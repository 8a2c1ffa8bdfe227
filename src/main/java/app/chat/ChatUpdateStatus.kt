/*
 * Chat event wrapping a single SendableStatus value, compared through its equals.
 */
package app.chat

data class ChatUpdateStatus(
    val status: SendableStatus
): ChatEvent()
