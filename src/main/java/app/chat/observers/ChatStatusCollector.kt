/*
 * Suspends while collecting the view model's connection state, passing each value to a
 * ChatBooleanCollector for the activity.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import com.tortario.qandateacher.presentation.chat.ChatViewModel

suspend inline fun collectConnectionState(viewModel: ChatViewModel, activity: ChatActivity) {
    viewModel.connectionState.collect(
        ChatBooleanCollector(activity)
    )
}
