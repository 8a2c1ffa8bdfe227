/*
 * Suspends while collecting the chat view state's incoming messages, handing each event to a
 * ChatEventCollector for the activity.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import com.tortario.qandateacher.presentation.chat.ChatViewModel

suspend inline fun collectChatEvents(viewModel: ChatViewModel, activity: ChatActivity) {
    viewModel.chatViewState.incomingMessages.collect(
        ChatEventCollector(activity)
    )
}
