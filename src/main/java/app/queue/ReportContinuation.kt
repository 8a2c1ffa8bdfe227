package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logs

fun QueueReportViewModel.report(questionId: Long, reason: String) = viewModelScope.launch {
    isLoadingState.value = true
    runCatching {
        queueQuestionRepository.revertQuestion(
            questionId,
            reason
        )
    }.onFailure {
        Logs.logThrowable(it)
    }

    // Re-enabled even if revertQuestion failed, since failures are only logged.
    isReportEnabled.value = true
    isLoadingState.value = false
}
