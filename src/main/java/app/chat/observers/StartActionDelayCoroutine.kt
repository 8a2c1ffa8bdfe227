/*
 * Waits three seconds inside a coroutine and then calls the view model's start action.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatViewModel
import kotlinx.coroutines.delay

class StartActionDelayCoroutine(val model: ChatViewModel) {
  suspend fun run() {
    delay(3000L)
    ChatViewModel.startAction(model)
  }
}
