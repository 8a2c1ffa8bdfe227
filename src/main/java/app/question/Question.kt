/*
 * Holds one question with its author, times, text, images, teachers, chat room, rewards, messages
 * and answers, and implements Serializable so it can be passed whole.
 */
package app.question

import chat.message2.MessageSource
import chat.message2.MessageSourceUser

import java.io.Serializable

import app.chat.Message

import chat.ChatRoomInfo

import kotlinx.datetime.Instant

/**
 * Java serialization fails at runtime if any non-null field holds an object whose class is not
 * Serializable; ShortAnswer is.
 */
data class Question(
    val id: Long,
    val author: MessageSourceUser?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val content: String?,
    val subject: Int?,
    val cuid: String?,
    val questionImageKey: String?,
    val extraImageKeys: List<String>?,
    val lastMessageText: String?,
    val lastMessageSource: MessageSource?,
    val stateCode: String?,
    val matchedTeacher: MessageSourceUser?,
    val targetTeacher: MessageSourceUser?,
    val subjectText: String?,
    val subjectName: String?,
    val gradeCategory: String?,
    val chatRoom: ChatRoomInfo?,
    val coinCount: Int,
    val rewardPoint: Int,
    val rewardCoin: Int,
    val rankPoint: Int,
    val messages: List<Message>?,
    val teacherAnswer: ShortAnswer?,
    val acceptedAnswer: ShortAnswer?,
    val questionType: String?,
    val samsung_card: Boolean
) : Serializable
