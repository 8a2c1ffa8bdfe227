/*
 * Turns a chat message into a row model whose viewType selects the holder factory in ChatAdapter.
 * Text is 1 and image is 2, or 31 and 32 when the sender is a user listed in forceRight. Templates
 * map by kind, lottie is 3, and anything else falls to 200. The other fields default to empty and
 * are filled by callers such as ChatUiModelProvider, which also overrides viewType for header and
 * pending-source rows.
 */
package app.ui.click

import app.chat.Message
import app.chat.MessageImage
import app.chat.MessageLottie
import app.chat.MessageNone
import app.chat.MessageText
import app.chat.MessageTemplate
import chat.message2.MessageSource
import chat.template2.ChatTemplateButtons
import chat.template2.ChatTemplateCarousel
import chat.template2.ChatTemplateFBNativeAds
import chat.template2.ChatTemplateHeader
import chat.template2.ChatTemplateTeacherInfoCarousel
import chat.template2.ChatTemplateTeacherSolveInfo

class ChatItemModel(message: Message, forceRight: List<Int>) {

    var message: Message = message
    var source: MessageSource? = null
    var viewType: Int = -1
    var title: String = ""
    var subtitle: String = ""
    var extra: String = ""
    var label: String = ""
    var summary: String = ""
    var sortOrder: Int? = -1
    var forceRight: Boolean = false

    /**
     * A blank row, for callers that set viewType and the other fields themselves.
     */
    constructor() : this(MessageNone, emptyList())

    init {
        when (message) {
            is MessageText -> {
                // Inside init the names refer to the constructor parameters, so forceRight here is
                // the id list, not the Boolean field. A user without an id is looked up as -1.
                viewType = if (message.sender?.type == "user" &&
                    forceRight.contains(message.sender?.user?.id ?: -1)
                ) {
                    31
                } else {
                    1
                }
            }
            is MessageImage -> {
                viewType = if (message.sender?.type == "user" &&
                    forceRight.contains(message.sender?.user?.id ?: -1)
                ) {
                    32
                } else {
                    2
                }
            }
            is MessageTemplate -> {
                when (message.template) {
                    is ChatTemplateButtons -> viewType = 10
                    is ChatTemplateCarousel -> viewType = 11
                    is ChatTemplateTeacherSolveInfo -> viewType = 13
                    is ChatTemplateTeacherInfoCarousel -> viewType = 14
                    is ChatTemplateHeader -> viewType = 4
                    is ChatTemplateFBNativeAds -> viewType = 300
                    else -> viewType = 200
                }
            }
            is MessageLottie -> {
                viewType = 3
            }
            else -> {
                viewType = 200
            }
        }
    }


}
