/*
 * Copies a chat room DTO's six fields, in order and unchanged, into ChatRoomInfo.
 */
package mapper

import chat.ChatRoomInfo
import data.chat.ChatRoomInfoDto

fun ChatRoomInfoDto.toChatRoomInfo() = ChatRoomInfo(id, version, roomType, websocketUrl, forceRight, isTeacherUnread)
