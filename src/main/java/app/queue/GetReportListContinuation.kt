/*
 * Loads a caret-separated string from constantRepository, keyed by isProcessing, into
 * queueQuestions; failures are only logged, and isLoadingState is cleared either way.
 */
package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logs

fun QueueReportViewModel.getReportList() = viewModelScope.launch {
    isLoadingState.value = true
    runCatching {
        val key = if (isProcessing) {
            "teacher_report_reason"
        } else "teacher_revert_reason"
        val reasons = constantRepository.loadString(key)

        // Example: "a ^ b" gives Reason("a") and Reason("b"), both unchecked; an empty string
        // still gives one Reason with empty text.
        queueQuestions.value = reasons.split("^").map { Reason(it.trim()) }
    }
        .onFailure { Logs.logThrowable(it) }
    isLoadingState.value = false
}
