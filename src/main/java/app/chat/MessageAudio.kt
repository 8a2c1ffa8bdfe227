/*
 * Audio message; its base fields come from extra through Message's secondary constructor.
 */
package app.chat

data class MessageAudio(
    val previewImageUrl: String,
    val originalContentUrl: String,
    val duration: Int,
    val extra: MessageExtra
): Message(extra)
