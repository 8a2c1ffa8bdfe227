/*
 * ChatTemplate variant with an action list plus optional image URL, HTML text and state code.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateTeacherSolveInfo(
        val actions: List<ChatAction>,
        val imageUrl: String?,
        val htmlText: String?,
        val stateCode: String?
) : ChatTemplate()
