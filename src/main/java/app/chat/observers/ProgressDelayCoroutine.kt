package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlinx.coroutines.delay

suspend fun ChatActivity.showProgressWithDelay() {
    this.showProgressDialog(false)
    // If the coroutine is cancelled during this delay, the dismiss below is not reached; it runs on
    // lifecycleScope, which is cancelled only when the activity is destroyed, and BaseActivity's
    // onDestroy dismisses the dialog then.
    delay(2000L)
    this.dismissProgressDialog()
}
