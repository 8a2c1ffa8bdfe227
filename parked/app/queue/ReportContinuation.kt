package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportViewModel
import kotlinx.coroutines.launch
import logging.Logs

fun QueueReportViewModel.report(questionId: Long, reason: String) = viewModelScopeExceptionHandler.launch {
    isLoadingState.k(true)
    runCatching {
        queueQuestionRepository.revertQuestion(
            questionId,
            reason
        )
    }.onFailure {
        Logs.logThrowable(it)
    }

    // Re-enabled even if revertQuestion failed, since failures are only logged.
    isReportEnabled.k(true)
    isLoadingState.k(false)
}
