/*
 * Image message with preview and original URLs; its base fields are taken from extra.
 */
package app.chat

data class MessageImage(
    val previewImageUrl: String,
    val originalContentUrl: String,
    val extra: MessageExtra
): Message(extra)
