/*
 * Timer task that resets the typing state by emitting false on the view model's scope.
 */
package app.chat.observers

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.presentation.chat.ChatViewModel
import java.util.TimerTask
import kotlinx.coroutines.launch

class TypingTimeoutTask(
    val viewModel: ChatViewModel
) : TimerTask() {

    override fun run() {
        viewModel.viewModelScope.launch {
            viewModel.connectionState.emit(false)
        }
        // Marks this task cancelled so the timer never runs it again.
        cancel()
    }
}
