/*
 * Serializable so Question, which holds it as teacherAnswer and acceptedAnswer, can be serialized;
 * rating may be null independently of isAutoRating.
 */
package app.question

import chat.message2.MessageSourceUser

import kotlinx.datetime.Instant
import java.io.Serializable

data class ShortAnswer(
    val id: Int,
    val stateCode: String?,
    val author: MessageSourceUser?,
    val rating: Int?,
    val isAutoRating: Boolean,
    val reviewMessage: String?,
    val updatedAt: Instant
) : Serializable
