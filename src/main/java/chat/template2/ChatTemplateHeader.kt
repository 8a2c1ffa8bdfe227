/*
 * ChatTemplate variant carrying a single non-null text string.
 */
package chat.template2

import app.components.ChatTemplate

data class ChatTemplateHeader(val text: String) : ChatTemplate()
