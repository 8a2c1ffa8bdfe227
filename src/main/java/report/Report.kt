/*
 * Immutable report tying an integer status and optional category to a chat room and its
 * timestamps.
 */
package report

import chat.ChatRoomInfo
import java.io.Serializable
import chat.time.ChatTimestamp

data class Report(
    val id: Int,
    val status: Int,
    val category: ReportCategory?,
    val chatRoomInfo: ChatRoomInfo,
    val createdAt: ChatTimestamp,
    val updatedAt: ChatTimestamp
) : Serializable
