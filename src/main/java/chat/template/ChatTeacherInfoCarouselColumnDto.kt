/*
 * Serializable carousel column for a teacher, holding HTML text, an image, the teacher's data and
 * the action that runs on click.
 */
package chat.template

import chat.source.MessageSourceUserDto
import kotlinx.serialization.Serializable

@Serializable
data class ChatTeacherInfoCarouselColumnDto(val htmlText: String,
                                            val imageUrl: String,
                                            val teacher: MessageSourceUserDto,
                                            val onClickAction: ChatActionDto) {
    companion object
}
