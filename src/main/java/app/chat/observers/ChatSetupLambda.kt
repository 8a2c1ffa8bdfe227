/*
 * Builds the chat screen once the teacher's user id is known. It creates the UI model provider,
 * hands it to a new adapter and attaches both to the recycler view. It then opens the chat
 * connection when a room URL exists, otherwise shows a retry toast, and finally starts observing
 * the view model.
 */
package app.chat.observers

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.chat.ChatActivity
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider

class ChatSetupLambda(val activity: ChatActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val chat = activity
        // The provider must be assigned first because the adapter constructor reads it from the
        // view model.
        chat.viewModel.chatUiModelProvider = ChatUiModelProvider(
            chat,
            ChatAdapterCallback(chat)
        )

        chat.chatMessageAdapter = ChatAdapter(
            chat.viewModel.chatUiModelProvider,
            chat.callbacks,
            chat.viewModel.localStore,
            p1,
            chat.messageTypeMap,
            chat.chatState.isReadOnly,
            false,
        )
        // The teacher's own messages stand on the right.
        chat.viewModel.chatUiModelProvider.forceRightUserIds = listOf(p1)

        chat.binding.recyclerView.apply {
            layoutManager = ChatActivity.InitRecyclerView2(chat)
            adapter = chat.chatMessageAdapter
        }

        // A connection is opened only for a non-empty room URL, built through the URL repository.
        if (!activity.chatState.chatRoomUrl.isEmpty()) {
            val viewModel = activity.viewModel
            val chatId = requireNotNull(activity.chatState.chatRoomUrl)
            viewModel.chatViewState.connect(
                viewModel.chatUrlRepository.getUrlV1(chatId),
                activity,
                viewModel.viewModelScope
            )
        } else {
            activity.showRetryToast("003")
        }

        // Observation starts last, after the adapter and connection are in place.
        activity.observeViewModel()
    }
}
