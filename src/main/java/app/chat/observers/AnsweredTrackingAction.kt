/*
 * Runs once an answer submission succeeds: logs an ANSWERED analytics event with the subject (or
 * "error" when it is null) and the locale, marks the answer submitted, then closes the dialog.
 */
package app.chat.observers

import app.dialog.BasicDialog
import tracking.AdjustEvent2
import com.tortario.qandateacher.presentation.chat.ChatActivity

class AnsweredTrackingAction(
    private val activity: ChatActivity,
    private val dialog: BasicDialog
    )  : () -> Unit {
    override fun invoke() {
        activity.analytics.trackEvent(
            AdjustEvent2.ANSWERED,
            mapOf(
                "subject" to (activity.subject ?: "error"),
                "locale" to activity.viewModel.localStore.locale
            )
        )
        activity.chatState.isAnswerSubmitted = true
        dialog.dismiss()
    }


}
