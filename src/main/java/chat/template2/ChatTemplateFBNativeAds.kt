/*
 * ChatTemplate variant whose only data is an integer height.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateFBNativeAds(
        val height: Int
) : ChatTemplate()
