/*
 * ChatTemplate variant holding a list of ChatTeacherInfoCarouselColumn entries, with an empty
 * class body.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateTeacherInfoCarousel(
        val columns: List<ChatTeacherInfoCarouselColumn>
) : ChatTemplate() {
}
