/*
 * A chat message holding two URL strings, an integer duration and a MessageExtra.
 */
package app.chat

data class MessageVideo(
  val previewImageUrl: String,
  val originalContentUrl: String,
  val duration: Int,
  val extra: MessageExtra
) : Message(extra)
