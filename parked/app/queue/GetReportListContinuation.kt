package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportViewModel
import kotlinx.coroutines.launch
import logging.Logs

fun QueueReportViewModel.getReportList() = viewModelScopeExceptionHandler.launch {
    isLoadingState.k(true)
    runCatching {
        val key = if (isProcessing) {
            "teacher_report_reason"
        } else "teacher_revert_reason"
        val reasons = constantRepository.loadString(key)

        // Reasons arrive as one "^"-separated string; "a ^b" yields Reason("a") and Reason("b"),
        // both unchecked.
        queueQuestions.k(reasons.split("^").map { Reason(it.trim()) })
    }
        .onFailure { Logs.logThrowable(it) }
    isLoadingState.k(false)
}
