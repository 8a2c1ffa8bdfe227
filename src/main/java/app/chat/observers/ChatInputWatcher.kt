/*
 * Watches the chat input and publishes whether the field holds text through the view model's
 * connection state. Each edit also restarts a five-second timeout that later emits false.
 */
package app.chat.observers

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.chat.ChatActivity
import java.util.Timer
import kotlinx.coroutines.launch
import logging.Logs

class ChatInputWatcher(val activity: ChatActivity) : TextWatcher {

    /**
     * The true flag makes this a daemon timer, so its thread won't keep the process alive.
     */
    private val timer = Timer("TypingTimer", true)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val viewModel = activity.viewModel
        s ?: return
        // Any failure while emitting or scheduling is logged rather than thrown into the
        // text-change callback.
        runCatching {
            viewModel.viewModelScope.launch {
                viewModel.connectionState.emit(s.isNotEmpty())
            }
            // Cancelling the previous task means only the timeout from the latest keystroke can
            // fire.
            viewModel.typingTimerTask?.cancel()
            // Resets the typing state after five seconds without further input.
            val task = TypingTimeoutTask(viewModel)
            timer.schedule(task, 5000L)
            viewModel.typingTimerTask = task
        }.exceptionOrNull()?.let { Logs.logThrowable(it) }
    }
}
