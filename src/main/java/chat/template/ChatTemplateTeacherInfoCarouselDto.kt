/*
 * Teacher info carousel template whose columns use ChatTeacherInfoCarouselColumnDto rather than
 * CarouselColumnDto.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("teacher_info_carousel")
data class ChatTemplateTeacherInfoCarouselDto(
    val columns: List<ChatTeacherInfoCarouselColumnDto>
) : ChatTemplateDto()
