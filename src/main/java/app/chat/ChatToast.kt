/*
 * Chat event holding one toast text; two toasts with equal text are equal.
 */
package app.chat

data class ChatToast(
    val text: String
): ChatEvent()
