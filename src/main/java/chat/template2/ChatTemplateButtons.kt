/*
 * ChatTemplate variant with an action list plus optional text, thumbnail and caption.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateButtons(
    val text: String?,
    val thumbnailImageUrl: String?,
    val actions: List<ChatAction>,
    val caption: String?
) : ChatTemplate()
