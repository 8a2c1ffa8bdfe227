/*
 * Serializable user data attached to a message source. Fields without SerialName use their
 * property name as the key. answerCount and role have defaults, so input may leave them out.
 */
package chat.source

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.chat.source.MessageSourceUserDto")
data class MessageSourceUserDto(
    @SerialName("id") val id: Int,
    val grade: Int?,
    @SerialName("is_staff") val isStaff: Boolean,
    val nickname: String?,
    @SerialName("profile_image_url") val profileImageUrl: String?,
    val answerCount: Int? = null,
    val role: String? = null
)
