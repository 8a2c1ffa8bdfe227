/*
 * Handles a chat failure by logging the throwable, closing the progress dialog and showing a retry
 * toast tagged "001".
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import logging.Logs

class ChatErrorLambda(val activity: ChatActivity) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logs.logThrowable(p1)
        activity.dismissProgressDialog()
        activity.showRetryToast("001")
    }
}
