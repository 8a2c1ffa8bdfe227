/*
 * ChatTemplate variant that carries a list of CarouselColumn entries.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateCarousel(
    val columns: List<CarouselColumn>
) : ChatTemplate()
