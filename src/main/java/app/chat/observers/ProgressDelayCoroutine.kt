package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlinx.coroutines.delay

suspend fun ChatActivity.showProgressWithDelay() {
    this.showProgressDialog(false)
    // If the coroutine is cancelled during this delay, the dismiss below is not reached.
    delay(2000L)
    this.dismissProgressDialog()
}
