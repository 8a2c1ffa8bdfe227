package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlinx.coroutines.delay

suspend fun ChatActivity.showProgressWithDelay() {
    this.showProgressDialog(false)
    // The dismiss below also runs if the coroutine is cancelled during this delay.
    try {
        delay(2000L)
    } finally {
        this.dismissProgressDialog()
    }
}
