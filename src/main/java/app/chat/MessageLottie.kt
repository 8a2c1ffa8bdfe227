/*
 * Message holding a Lottie emoji URL, with its base fields derived from extra.
 */
package app.chat

data class MessageLottie(
    val lottieEmojiUrl: String,
    val extra: MessageExtra

): Message(extra)
