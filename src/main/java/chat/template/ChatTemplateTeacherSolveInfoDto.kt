/*
 * Teacher solve info template: ChatActionDto actions plus nullable display fields.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("teacher_solve_info")
data class ChatTemplateTeacherSolveInfoDto(
    val actions: List<ChatActionDto>,
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("html_text")
    val htmlText: String?,
    @SerialName("state_code")
    val stateCode: String?
): ChatTemplateDto()
