/*
 * Turns a question's JSON into the domain Question. SerialName maps the snake_case keys. A missing
 * field falls back to null, 0 or false, but id, created_at and updated_at have no default, so a
 * response without them fails to decode. asDomain then converts each nested DTO to its domain form
 * and decodes each raw message object through ChatEventDecoder.
 */
package app.question2

import app.chat.observers.ChatEventDecoder
import app.question.Question
import app.question.ShortAnswer
import chat.message2.asDomain
import chat.source.MessageSourceDto
import chat.source.MessageSourceUserDto
import chat.time.ChatTimestamp
import data.chat.ChatRoomInfoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import mapper.toChatRoomInfo

/** A teacher's question with its chat transcript (GET /api/v3/question/teacher/{id}/). */
@Serializable
data class QuestionDto(
    val id: Long,
    val author: MessageSourceUserDto? = null,
    @SerialName("created_at") val createdAt: ChatTimestamp,
    @SerialName("updated_at") val updatedAt: ChatTimestamp,
    val content: String? = null,
    val subject: Int? = null,
    val cuid: String? = null,
    @SerialName("question_image_key") val questionImageKey: String? = null,
    @SerialName("extra_image_keys") val extraImageKeys: List<String>? = null,
    @SerialName("last_message_text") val lastMessageText: String? = null,
    @SerialName("last_message_source") val lastMessageSource: MessageSourceDto? = null,
    @SerialName("state_code") val stateCode: String? = null,
    @SerialName("matched_teacher") val matchedTeacher: MessageSourceUserDto? = null,
    @SerialName("target_teacher") val targetTeacher: MessageSourceUserDto? = null,
    @SerialName("subject_text") val subjectText: String? = null,
    @SerialName("subject_name") val subjectName: String? = null,
    @SerialName("grade_category") val gradeCategory: String? = null,
    @SerialName("chat_room") val chatRoom: ChatRoomInfoDto? = null,
    @SerialName("coin_count") val coinCount: Int = 0,
    @SerialName("reward_point") val rewardPoint: Int = 0,
    @SerialName("reward_coin") val rewardCoin: Int = 0,
    @SerialName("rank_point") val rankPoint: Int = 0,
    val messages: List<JsonObject>? = null,
    @SerialName("teacher_answer") val teacherAnswer: ShortAnswerDto? = null,
    @SerialName("accepted_answer") val acceptedAnswer: ShortAnswerDto? = null,
    @SerialName("question_type") val questionType: String? = null,
    @SerialName("samsung_card") val samsungCard: Boolean = false,
) {
    // Fields are passed by position, so their order must match Question's constructor. Swapping
    // two fields of the same type, such as rewardPoint and rewardCoin (both Int), would still
    // compile. Null nested DTOs stay null through ?., and a null messages list stays null rather
    // than becoming empty.
    fun asDomain() = Question(
        id, author?.asDomain(), createdAt, updatedAt, content, subject, cuid, questionImageKey, extraImageKeys,
        lastMessageText, lastMessageSource?.asDomain(), stateCode, matchedTeacher?.asDomain(), targetTeacher?.asDomain(),
        subjectText, subjectName, gradeCategory, chatRoom?.toChatRoomInfo(), coinCount, rewardPoint, rewardCoin, rankPoint,
        messages?.map { ChatEventDecoder.decodeMessage(it) }, teacherAnswer?.asDomain(), acceptedAnswer?.asDomain(),
        questionType, samsungCard
    )
}

/**
 * Answers are mapped the same way, by position in ShortAnswer's constructor order. A null author
 * stays null.
 */
fun ShortAnswerDto.asDomain() = ShortAnswer(id, stateCode, author?.asDomain(), rating, isAutoRating, reviewMessage, updatedAt)
