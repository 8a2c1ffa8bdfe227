/*
 * Forwards each Boolean from a flow to the chat view state as a close status, always marked active
 * and using the value as the typing flag.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlinx.coroutines.flow.FlowCollector

class ChatBooleanCollector(
    private val activity: ChatActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.viewModel.chatViewState.sendClose(
            active = true,
            typing = value
        )
    }
}
