/*
 * Keeps the chat's messages and extra rows and maps them onto one flat list of adapter positions.
 * Each day, in ascending key order, gives a header row followed by its messages; then come
 * notices, pending sources and trailing local rows. Each message id has a Token, kept both in the
 * arrival-ordered tokens list and in its day's list in dateMap. Adding and removing keep the two
 * in step, and getItem depends on that. Every change reports through the listener as a scroll
 * position or a refresh.
 */
package app.ui.click

import android.content.Context
import app.chat.Message
import app.chat.MessageNone
import chat.message2.MessageSource
import chat.message2.MessageSourceUser
import java.util.Date
import java.util.SortedMap
import util.ViewExtensions

class ChatUiModelProvider(
    val context: Context,
    val listener: ProviderListener
) {

    interface ProviderListener {
        fun scrollToPosition(position: Int)
        fun notifyDataChanged()
    }

    /**
     * Holds the latest version of each message by id; Tokens look up their message here.
     */
    private val messagesByToken = HashMap<String, Message>()
    /**
     * Maps a day key to that day's tokens in arrival order. The sorted keys put the headers in
     * time order, because the pattern runs from year to day.
     */
    val dateMap: SortedMap<String, MutableList<Token>> = sortedMapOf()
    /**
     * Holds all tokens in arrival order. Its size counts the message rows, and its order defines
     * the previous message for the profile and time checks.
     */
    val tokens = mutableListOf<Token>()
    val notices = mutableListOf<ChatItemModel>()
    val pendingSources = mutableListOf<MessageSource?>()
    val trailingItems = mutableListOf<ChatItemModel>()
    var forceRightUserIds: List<Int> = listOf()


    /**
     * Holds user ids as strings and bot keys. hideMessage may add the same one twice, and
     * unhideMessage removes every copy.
     */
    val hiddenIds = mutableListOf<String?>()

    private val userCache = HashMap<Int, MessageSourceUser>()

    var groupingEnabled = true

    fun addMessage(message: Message) {
        // A repeated id only replaces the stored message: the token keeps its first day group and
        // its place, even if the new metadata falls on another day.
        val isKnownMessage = messagesByToken.containsKey(message.messageId)
        messagesByToken[message.messageId] = message
        val token = Token(message.messageId)
        if (!isKnownMessage) {
            tokens.add(token)
            val dateString = ChatDateFormats.dateFormat
                .format(message.metadata?.let { Date(it.toEpochMilliseconds()) })
            if (!dateMap.containsKey(dateString)) {
                dateMap[dateString] = mutableListOf(token)
            } else {
                dateMap[dateString]!!.add(token)
            }
            val sender = message.sender
            // Only the first user object seen for each id is cached; later versions of that user
            // are not stored.
            if (sender?.type == "user" && sender.user != null &&
                !userCache.containsKey(sender.user!!.id)
            ) {
                userCache[sender.user!!.id] = sender.user!!
            }
        }
        // Each date group is preceded by its header row
        dateMap.keys.map { dateMap[it] } .let { itemLists ->
            var count = 0
            // Adds size + 1 for each earlier day, then the index plus 1 for this day's header.
            // With 2 messages on the first day, the second message of the next day gives count 3 +
            // index 1 + 1 = 5.
            for (items in itemLists) {
                when {
                    items?.contains(token) == true -> {
                        listener.scrollToPosition(count + items.indexOf(token) + 1)
                        return
                    }
                    items != null -> count += items.size + 1
                }
            }
            throw IndexOutOfBoundsException("Chat: IndexBoundException In getSortedMessagePosition")
        }
    }

    /** A local row (a part of the answer not yet submitted) goes after everything else. */
    fun addMessage(item: ChatItemModel) {
        trailingItems.add(item)
        listener.scrollToPosition(getSourceStartIndex() + pendingSources.size + trailingItems.size - 1)
    }

    fun hideMessage(messageSource: MessageSource?) {
        messageSource ?: return
        when {
            // A user source takes precedence over a bot source. A bot without a key adds nothing
            // but still triggers a refresh.
            messageSource.user != null -> {
                hiddenIds.add(messageSource.user!!.id.toString())
                listener.notifyDataChanged()
            }
            messageSource.bot != null -> {
                messageSource.bot!!.key?.let { hiddenIds.add(it) }
                listener.notifyDataChanged()
            }
        }
    }

    fun addNotice(chatItemModel: ChatItemModel) {
        notices.add(chatItemModel)
        listener.scrollToPosition(getDatedItemCount() + notices.indexOf(chatItemModel))
    }

    fun getItem(position: Int): ChatItemModel {
        // In the dated range, count holds each day's header position. The header is at count and
        // its messages are at count + 1 through count + size. With count 3 and 3 messages, the
        // messages cover 4 to 6, and position 5 reads index 1.
        if (position in 0..(getDatedItemCount() - 1)) {
            var count = 0
            for (key in dateMap.keys) {
                val items = dateMap[key]
                if (position == count) {
                    // Day lists are never empty, because removeMessage drops a day together with
                    // its last token, so the first token always supplies the header's
                    // relative-date label.
                    val firstToken = items?.get(0)
                    val message = messagesByToken[firstToken?.token]
                    val date = message?.metadata?.let { ViewExtensions.formatRelativeDate(it, context) } ?: ""
                    return ChatItemModel().apply {
                        viewType = 0
                        if (date.isNotEmpty()) label = date
                    }
                }
                if (position - 1 in count..(count + (items?.size ?: 0) - 1)) {
                    val token = items?.get(position - 1 - count)
                    val message = messagesByToken[token?.token] ?: MessageNone
                    return ChatItemModel(message, forceRightUserIds)
                }
                count += (items?.size ?: 0) + 1
            }
            throw RuntimeException("not found $position")
        }

        val datedItemCount = getDatedItemCount()
        if (position < datedItemCount + notices.size) {
            return notices[position - getDatedItemCount()]
        }

        val sourceStart = getSourceStartIndex()
        if (position < sourceStart + pendingSources.size) {
            val source = pendingSources[position - getSourceStartIndex()]
            return ChatItemModel().apply {
                viewType = 12
                this.source = source
            }
        }

        val tailingStart = getSourceStartIndex() + pendingSources.size
        if (position < tailingStart + trailingItems.size) {
            return trailingItems[position - tailingStart]
        }
        throw IndexOutOfBoundsException()
    }

    fun getDatedItemCount() = dateMap.keys.size + tokens.size

    fun getSourceStartIndex() = getDatedItemCount() + notices.size

    fun removeMessage(message: Message) {
        if (!messagesByToken.containsKey(message.messageId)) {
            return
        }
        val token = Token(message.messageId)
        // Searches the day lists first, since an updated message keeps its original day, and only
        // then derives the key from the metadata.
        val dateString = dateMap.keys.firstOrNull { dateMap[it]?.contains(token) == true }
            ?: ChatDateFormats.dateFormat.format(
                message.metadata?.let { Date(it.toEpochMilliseconds()) }
            )
        if (dateMap.containsKey(dateString)) {
            val index = dateMap[dateString]?.indexOf(token)
            index?.let { dateMap[dateString]?.removeAt(it) }
            // An emptied day is removed so that no header is left without messages.
            if (dateMap[dateString]?.size == 0) {
                dateMap.remove(dateString)
            }
        } else {
            throw RuntimeException("Key does not exist")
        }
        messagesByToken.remove(message.messageId)
        tokens.remove(token)
        listener.notifyDataChanged()
    }

    fun unhideMessage(messageSource: MessageSource?) {
        messageSource ?: return
        when {
            messageSource.user != null -> {
                hiddenIds.removeAll(listOf(messageSource.user!!.id.toString()))
                listener.notifyDataChanged()
            }
            messageSource.bot != null -> {
                hiddenIds.removeAll(listOf(messageSource.bot!!.key))
                listener.notifyDataChanged()
            }
        }
    }

    fun addPendingSource(messageSource: MessageSource?) {
        // Users in forceRightUserIds get no pending row, and a null source adds nothing.
        if (messageSource?.type == "user" &&
            forceRightUserIds.contains(messageSource.user?.id)
        ) {
            return
        }
        messageSource?.let { pendingSources.add(it) }
        listener.scrollToPosition(getSourceStartIndex() + pendingSources.indexOf(messageSource))
    }

    fun shouldShowProfile(message: Message): Boolean {
        val token = Token(message.messageId)
        val position = tokens.indexOf(token)
        // The first message, or one whose id is not in tokens, always shows its profile.
        if (position <= 0) {
            return true
        }

        val prevMessage = messagesByToken[tokens[position - 1].token]
        if (prevMessage?.sender == null || message.sender == null) {
            return false
        }
        // Consecutive messages from the same sender on the same day share one profile.
        if (prevMessage.sender == message.sender) {
            val prevDateStr = ChatDateFormats.dateFormat.format(
                prevMessage.metadata?.let { Date(it.toEpochMilliseconds()) })
            val currDateStr = ChatDateFormats.dateFormat.format(
                message.metadata?.let { Date(it.toEpochMilliseconds()) })
            if (prevDateStr == currDateStr) {
                return false
            }
        }

        val sender = message.sender
        if (sender?.type == "user" && sender.user != null) {
            if (forceRightUserIds.contains(sender.user?.id)) {
                return false
            }
        }
        return true
    }

    fun shouldShowTime(message: Message): Boolean {
        // With grouping off, no message shows a time, not even the first.
        if (!groupingEnabled) {
            return false
        }
        val token = Token(message.messageId)
        val position = tokens.indexOf(token)
        if (position <= 0) {
            return true
        }
        val prevMessage = messagesByToken[tokens[position - 1].token]
        if (prevMessage?.metadata == null || message.metadata == null) {
            return false
        }
        // The same sender within the same minute hides the time. 10:05:10 and 10:05:50 give one
        // HHmm string; 10:05:50 and 10:06:01 do not.
        if (prevMessage.sender == message.sender) {
            val prevDateStr = ChatDateFormats.dateTimeFormat.format(
                prevMessage.metadata?.let { Date(it.toEpochMilliseconds()) })
            val currDateStr = ChatDateFormats.dateTimeFormat.format(
                message.metadata?.let { Date(it.toEpochMilliseconds()) })
            if (prevDateStr == currDateStr) {
                return false
            }
        }
        return true
    }

    /**
     * Inner so it can read messagesByToken. Equality and hash use only the id, so a new Token
     * matches a stored one in contains, indexOf and remove.
     */
    inner class Token(val token: String) : Comparable<Token> {

        /**
         * Orders tokens by metadata, and answers -1 when either message or its metadata is
         * missing.
         */
        override fun compareTo(other: Token): Int {
            val anotherMessage = messagesByToken[other.token]
            val thisMessage = messagesByToken[token] ?: return -1
            return if (anotherMessage?.metadata == null) {
                -1
            } else {
                thisMessage.metadata?.compareTo(anotherMessage!!.metadata!!) ?: -1
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other?.javaClass != javaClass) {
                return false
            }
            other as Token
            return token == other.token
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }
    }
}
