/*
 * Serializable report record whose chat room websocketUrl startChatCoroutine connects to, with
 * status, an optional category and timestamps read from snake_case JSON keys.
 */
package report.model

import data.chat.ChatRoomInfoDto
import chat.time.ChatTimestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.report.ReportDto")
data class ReportDto(
    var id: Int,
    var status: Int,
    var category: ReportCategoryDto?,
    @SerialName("chat_room") var chatRoomInfo: ChatRoomInfoDto,
    @SerialName("created_at") var createdAt: ChatTimestamp,
    @SerialName("updated_at") var updatedAt: ChatTimestamp
)
