package app.chat.observers

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.chat.ChatActivity
import com.tortario.qandateacher.presentation.chat.InitRecyclerView2
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider

class ChatSetupLambda(val activity: ChatActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val chat = activity
        // The provider is built first because the adapter below reads it back from the view model.
        chat.viewModel.chatUiModelProvider = ChatUiModelProvider(
            chat,
            ChatAdapterCallback(chat)
        )

        // p1 becomes the adapter's unreadStartId.
        chat.chatMessageAdapter = ChatAdapter(
            chatUiModelProvider = chat.viewModel.chatUiModelProvider,
            callbacks = chat.callbacks,
            localStore = chat.viewModel.localStore,
            unreadStartId = p1,
            viewHolderFactories = chat.viewHolderFactories,
            isReadOnly = chat.chatState.isReadOnly,
            getIsReviewEnable = false,
        )

        chat.binding.recyclerView.apply {
            layoutManager = InitRecyclerView2()
            adapter = chat.chatMessageAdapter
        }

        // Connect only with a non-empty chat id; otherwise show retry code 003 and skip
        // connecting.
        if (!activity.chatState.chatId.isEmpty()) {
            val viewModel = activity.viewModel
            val chatId = requireNotNull(activity.chatState.chatId)
            viewModel.chatConnector.connect(
                viewModel.chatUrlRepository.getChatUrl(chatId),
                activity,
                viewModel.viewModelScope
            )
        } else {
            activity.showRetryToast("003")
        }

        // Runs in both branches, after the adapter is attached.
        activity.observeViewModel()
    }
}
