/*
 * Immutable description of a chat room, carrying its websocket address.
 */
package chat

data class ChatRoomInfo(
    val id: Int,
    val version: String?,
    val roomType: String,
    val websocketUrl: String,
    val forceRight: ArrayList<Int>,
    val isTeacherUnread: Boolean?
)
