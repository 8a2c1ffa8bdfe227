/*
 * Handles every event from the chat stream by updating the activity's UI, its chatState and the
 * view model's message provider. Message batches are split per message: command messages run side
 * effects such as deep links, closing, or lock timer changes, and other messages are added or
 * removed and then either scrolled to or announced with a snackbar. Room state batches set the
 * input status, input type, toolbar and keyboard, then dismiss the loading dialogs. Status
 * updates, toasts, errors and pings each map to a small provider, UI or reply step.
 */
package app.chat.observers

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatError
import app.chat.ChatEvent
import app.chat.ChatMessage
import app.chat.ChatRoomStates
import app.chat.ChatToast
import app.chat.MessageInstanceCommand
import app.chat.Ping
import app.chat.Pong
import app.chat.StatusUpdate
import app.chat.report.showToastMessage
import app.remoteconfig.RemoteConfigQuery
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.chat.ChatActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import logging.Logs

class ChatEventCollector(
    private val activity: ChatActivity
) : FlowCollector<ChatEvent> {
    override suspend fun emit(event: ChatEvent) {
        when (event) {
            is ChatMessage -> {
                run {
                    // Inside this loop, return@forEach only skips to the next message, so one
                    // command never stops the rest of the batch.
                    event.messages.forEach { message ->
                        if (message is MessageInstanceCommand) {
                            message.command.let { command ->
                                if (command.isDeepLink) {
                                    // A deep link command is handled alone; its other flags are
                                    // not checked.
                                    activity.callbacks.onUriClicked(Uri.parse(command.deepLinkUri))
                                    return@forEach
                                }

                                if (command.isCloseWindow) {
                                    // The socket job is cancelled before finishing so the
                                    // connection stops even if the activity lingers.
                                    activity.viewModel.chatViewState.socketJob?.cancel(null)
                                    activity.finish()
                                    return@forEach
                                }

                                if (command.isSetLockTimer) {
                                    val timerDuration = command.lockTimerRemaining
                                    val extendCoin = command.extendCoin
                                    val extendAge = command.extendAge
                                    // The remaining time is in seconds, so 90 sets the end 90000
                                    // ms from now; the timer then restarts from that end time.
                                    activity.chatTimer?.endTimeMillis =
                                        System.currentTimeMillis() + timerDuration * 1000
                                    activity.chatTimer?.startTimer()
                                    // The extension snackbar appears only when both the coin count
                                    // and the extended age are positive; for example, an extendAge
                                    // of 300 is shown as 5 minutes.
                                    if (extendCoin > 0 && extendAge > 0) {
                                        val extendedMinute = extendAge / 60
                                        val snackbar =
                                            Snackbar.make(
                                                activity.binding.layoutChatKeyboard.root,
                                                String.format(
                                                    activity.getString(R.string.extend_success),
                                                    extendedMinute,
                                                    extendCoin
                                                ),
                                                Snackbar.LENGTH_SHORT
                                            )
                                        snackbar.setAnchorView(activity.binding.layoutChatKeyboard.root)
                                        snackbar.show()
                                    }

                                    return@forEach
                                }

                                if (command.isClearLockTimer) {
                                    // Clearing the timer finishes it, hides its container and
                                    // re-runs observeViewModel.
                                    activity.chatTimer?.onFinishTimer()
                                    activity.binding.containerTimer.visibility = View.GONE
                                    activity.observeViewModel()
                                    return@forEach
                                }

                                if (command.isInvalidateProfile) {
                                    activity.observeViewModel()
                                }
                            }
                            // Command messages of any kind are never added to the list and never
                            // trigger a scroll.
                            return@forEach
                        }

                        // 숨김 메시지가 아닌 것만 리스트에 추가
                        if (message.isHidden) {
                            activity.viewModel.chatUiModelProvider.removeMessage(message)
                        } else {
                            activity.viewModel.chatUiModelProvider.addMessage(message)
                        }

                        // 사용자가 메시지를 읽고 있던 중이라면 신규 메시지의 업데이트를 알리고
                        // 아니라면 스크롤을 내린다.
                        if (activity.chatState.inputStatus == ChatRoomStatus.FOLLOWUP || activity.chatState.inputStatus == ChatRoomStatus.ANSWER) {
                            // With a null sender or user the snackbar check is skipped and the
                            // code falls through to the scroll below.
                            message.sender?.user?.let { user ->
                                val isCurrentUserSender =
                                    user.id == activity.chatState.currentUserId
                                if (!isCurrentUserSender) {
                                    val itemCount =
                                        (activity.binding.recyclerView.layoutManager as LinearLayoutManager).itemCount
                                    // canScrollVertically(1) is true when the list is not at the
                                    // bottom, so a reader scrolled up gets a notice instead of
                                    // being moved.
                                    if (itemCount > 0 && activity.binding.recyclerView.canScrollVertically(1)) {
                                        // A snackbar that is already visible is kept, so a burst
                                        // of messages does not stack notices, and the scroll is
                                        // still skipped.
                                        if (activity.snackbar?.isShown != true) {
                                            val snackbar = Snackbar.make(
                                                activity.binding.recyclerView,
                                                R.string.snack_chat_message,
                                                Snackbar.LENGTH_SHORT
                                            )
                                            snackbar.setAction(
                                                R.string.btn_scroll,
                                                ChatClickListener(
                                                    activity,
                                                    1
                                                )
                                            )
                                            // Stored on the activity so the isShown check above
                                            // sees it for the next message.
                                            activity.snackbar = snackbar
                                            snackbar.show()
                                        }
                                        return@forEach
                                    }
                                }
                            }
                        }
                        // Reached for own messages, for other input statuses, for a null sender,
                        // or when the list is already at the bottom.
                        activity.binding.recyclerView.scrollToPosition(activity.chatMessageAdapter.itemCount - 1)
                    }
                }
            }
            is ChatRoomStates -> {
                // Each state is handled by the first flag that matches it, in the order below;
                // later flags on the same state are ignored.
                for (state in event.roomStates) {
                    if (state.isQuestionState) continue

                    if (state.isAnswerState) {
                        state.statusCode?.let { statusCode ->
                            activity.chatState.inputStatus =
                                    ChatRoomStatus.values().find {
                                        it.name.equals(statusCode, ignoreCase = true)
                                    }
                            when (activity.chatState.inputStatus) {
                                ChatRoomStatus.ANSWER -> {
                                    activity.binding.toolbarReport.visibility = View.VISIBLE
                                    // Entering ANSWER shows the report button and sends a remote
                                    // config query built with this option.
                                    activity.viewModel.chatViewState.sendMessage(
                                        RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                                            option = "answer\$request_lock_timer"
                                        )
                                    )
                                }
                                ChatRoomStatus.FOLLOWUP -> {
                                    activity.binding.toolbarReport.visibility = View.VISIBLE
                                }
                                // Closed and expired answers hide the report button.
                                ChatRoomStatus.CLOSED, ChatRoomStatus.ANSWER_FOR_EXPIRED -> {
                                    activity.binding.toolbarReport.visibility = View.GONE
                                }
                                else -> Logs.logMessage("Undefined ${state.statusCode}")
                            }
                        }
                        continue
                    }

                    if (state.isChatInputType) {
                        state.chatInputType?.lowercase()?.let { input ->
                            val statusValue =
                                ChatInputStatus.values().find { it.value == input.replace("\"", "") }
                                    ?: throw IllegalArgumentException("There's no such status in ChatInputStatus: $input")

                            activity.chatState.inputType = statusValue
                            activity.binding.layoutChatKeyboard.root.visibility =
                                if (activity.chatState.inputType == ChatInputStatus.CLOSED) View.GONE else View.VISIBLE
                            when (activity.chatState.inputType) {
                                ChatInputStatus.ANSWER, ChatInputStatus.CLOSED -> {
                                    // isInputLocked still holds the value from the previous input
                                    // type here, since it is updated only after this when.
                                    if (activity.chatState.isInputLocked) {
                                        activity.setToolbarVisible(false)
                                        val model = activity.viewModel
                                        // Each view model message is removed from the provider's
                                        // trailing items with a change notice per item, then the
                                        // list is emptied.
                                        for (uiModel in model.messages) {
                                            val provider = model.chatUiModelProvider
                                            provider.trailingItems.remove(uiModel)
                                            provider.listener.notifyDataChanged()
                                        }
                                        model.messages.clear()
                                    }
                                }
                                ChatInputStatus.HOTEL -> activity.setToolbarVisible(true)
                                else -> Unit
                            }
                            // Only HOTEL locks input, so the next ANSWER or CLOSED type triggers
                            // the cleanup above.
                            activity.chatState.isInputLocked =
                                    activity.chatState.inputType == ChatInputStatus.HOTEL
                        }
                        continue
                    }

                    if (state.isToolbarTitle) continue

                    if (state.isBackPressedHandler) {
                        activity.chatState.backPressedHandler = state.backPressedHandler
                    }
                }

                // Runs after the loop even for an empty state list, marking the room states as
                // loaded.
                activity.dismissProgressDialog()
                activity.networkErrorDialog.dismiss()
                activity.chatState.isRoomStatesLoaded = true
            }
            is StatusUpdate -> {
                with (activity.viewModel) {
                    // An active status hides the source's messages; an inactive one shows them
                    // again.
                    if (event.status.active) {
                        chatUiModelProvider.hideMessage(event.status.source)
                    } else {
                        chatUiModelProvider.unhideMessage(event.status.source)
                    }

                    // Typing adds the source as pending; otherwise it is removed from
                    // pendingSources and the listener is told the data changed.
                    if (event.status.typing) {
                        chatUiModelProvider.addPendingSource(event.status.source)
                    } else {
                        val provider = chatUiModelProvider
                        provider.pendingSources.remove(event.status.source)
                        provider.listener.notifyDataChanged()
                    }
                }
            }
            is ChatToast -> {
                showToastMessage(activity, event.text)
                // Clearing isProcessing lets the activity accept a new action after the toast.
                activity.chatState.isProcessing = false
            }
            is ChatError -> {
                // The error is wrapped in an Error for logging, then the progress dialog and
                // processing flag are reset.
                Logs.logThrowable(Error(event.error))
                activity.dismissProgressDialog()
                activity.chatState.isProcessing = false
            }
            is Ping -> {
                // Each ping is answered with a pong carrying the same identifier.
                activity.viewModel.chatViewState.sendMessage(Pong(identifier = event.identifier))
            }
            else -> {
                // Any other event type shows a fixed error toast and resets the processing flag.
                showToastMessage(
                    activity,
                    ChatToast("오류가 발생했습니다. (오류코드: unHandle chatBase)").text
                )
                activity.chatState.isProcessing = false
            }
        }
    }
}
