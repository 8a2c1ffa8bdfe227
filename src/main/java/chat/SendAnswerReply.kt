/*
 * Reply payload for an answer, with text, an image key, or both.
 */
package chat

data class SendAnswerReply(
    val content : String?,
    val imageKey : String?
)
