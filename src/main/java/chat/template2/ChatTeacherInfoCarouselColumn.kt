/*
 * Teacher carousel column: HTML text, image URL, a MessageSourceUser teacher and one click action.
 */
package chat.template2

import chat.message2.MessageSourceUser

data class ChatTeacherInfoCarouselColumn(
        val htmlText: String,
        val imageUrl: String,
        val teacher: MessageSourceUser,
        val onClickAction: ChatAction
)
