/*
 * Sends the text in the keyboard's edit field according to the chat's send type, and shows an
 * input prompt toast when the field is empty. POSTBACK sends the text as a query and clears the
 * field only on success, so failed text stays for a retry. LOCAL adds it to the chat as a local
 * item and scrolls to the end. Other types do nothing.
 */
package app.chat.observers

import app.binding2.ChatBinding
import app.binding2.LayoutChatKeyboardBinding
import app.chat.report.showToastResource
import app.remoteconfig.RemoteConfigQuery
import app.ui.click.ChatItemModel
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.chat.ChatActivity

fun ChatActivity.sendMessage(binding: LayoutChatKeyboardBinding, messageAdapter: ChatBinding) =
    when {
        binding.messageEdit.text.toString().isEmpty() -> {
            showToastResource(this, R.string.input_message)
        }
        else -> {
            when (chatState.sendType) {
                SendType.POSTBACK -> {
                    if (!viewModel.chatViewState.sendMessage(
                            RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                                text = binding.messageEdit.text.toString()
                            )
                        )
                    ) {
                        showRetryToast("004")
                    } else {
                        binding.messageEdit.setText("")
                    }
                }
                SendType.LOCAL -> {
                    val model = viewModel
                    val data = binding.messageEdit.text.toString()
                    val message = ChatItemModel()
                    // View type 41 marks a text item; checkAndSubmit sends the title of such items
                    // as text and the subtitle of all other items.
                    message.viewType = 41
                    message.title = data
                    model.messages.add(message)
                    model.chatUiModelProvider.addMessage(message)
                    binding.messageEdit.setText("")
                    messageAdapter.recyclerView.scrollToPosition(chatMessageAdapter.itemCount - 1)
                }
                else -> {}
            }
        }
    }
