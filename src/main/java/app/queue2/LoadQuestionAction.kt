/*
 * Opens the chat for the current question, or reports any failure under QUEUE_START_ERROR.
 */
package app.queue2

import com.tortario.qandateacher.presentation.queue.compose.QueueActivity
import app.queue.ErrorCode

fun loadQuestion(activity: QueueActivity) {
    try {
        // A null question or a null chat room throws here, and the catch below handles it.
        val question = checkNotNull(activity.viewModel.currentQuestion)
        checkNotNull(question.chatRoom)
        activity.navigateToChat(question)
    } catch (e: Exception) {
        activity.handleError(Exception("${e.message}error question ID - ${activity.viewModel.currentQuestion?.id}"),
            ErrorCode.QUEUE_START_ERROR
        )
    }
}
