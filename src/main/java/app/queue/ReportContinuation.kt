package app.queue

import com.tortario.qandateacher.presentation.queue.QueueReportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logs

fun QueueReportViewModel.report(questionId: Long, reason: String) = viewModelScope.launch {
    isLoadingState.value = true
    val result = runCatching {
        queueQuestionRepository.revertQuestion(
            questionId,
            reason
        )
    }.onFailure {
        Logs.logThrowable(it)
    }

    // Only a done report closes the screen as done; after a failure the teacher can send it again.
    if (result.isSuccess) isReportEnabled.value = true
    isLoadingState.value = false
}
