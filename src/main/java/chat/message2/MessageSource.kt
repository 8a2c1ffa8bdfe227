/*
 * Domain model of a chat message's sender, built from the network DTOs by the asDomain mappers.
 * All three classes are Serializable.
 */
package chat.message2

import chat.source.MessageSourceBotDto
import chat.source.MessageSourceDto
import chat.source.MessageSourceUserDto
import java.io.Serializable

/** Who sent a chat message: a user or a bot, told apart by type ("user"/"bot"). */
data class MessageSource(val type: String, val user: MessageSourceUser?, val bot: MessageSourceBot?) : Serializable

data class MessageSourceUser(
    val id: Int,
    val grade: Int?,
    val isStaff: Boolean,
    val nickname: String?,
    val profileImageUrl: String?,
    val answerCount: Int? = null,
    val role: String? = null
) : Serializable

data class MessageSourceBot(val key: String?, val nickname: String?, val profileImageUrl: String?) : Serializable

/**
 * The type string is copied without a check. A missing user or bot stays null, so a source can
 * carry neither.
 */
fun MessageSourceDto.asDomain() = MessageSource(type, user?.asDomain(), bot?.let { MessageSourceBot(it.key, it.nickname, it.profileImageUrl) })

fun MessageSourceUserDto.asDomain() = MessageSourceUser(id, grade, isStaff, nickname, profileImageUrl, answerCount, role)
