package app.question

import chat.source.MessageSourceUserDto
import chat.time.ChatTimestamp

/** A reviewed question: its author, subject text and the review given to the accepted answer. */
data class Review(
    val questionId: Long,
    val author: MessageSourceUserDto?,
    val gradeContent: String?,
    val detail: Detail?,
) {
    data class Detail(val rating: Int?, val content: String?, val createdAt: ChatTimestamp?)
}
