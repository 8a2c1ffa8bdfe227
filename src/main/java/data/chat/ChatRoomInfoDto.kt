/*
 * Serializable chat room details, with snake_case JSON keys mapped onto Kotlin properties through
 * SerialName.
 */
package data.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * forceRight is read from the another_selves key, and isTeacherUnread defaults to false when its
 * key is absent.
 */
@Serializable
@SerialName("com.tortario.qanda.data.chat.ChatRoomInfoDto")
data class ChatRoomInfoDto(
    var id :Int,
    var version:String?,
    @SerialName("room_type")
    var roomType:String,
    @SerialName("websocket_url")
    var websocketUrl:String,
    @SerialName("another_selves")
    var forceRight:ArrayList<Int>,
    @SerialName("is_teacher_unread")
    var isTeacherUnread:Boolean? = false
)
