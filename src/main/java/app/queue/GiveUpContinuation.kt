/*
 * Calls queueQuestionRepository.giveUp(); on success it emits Failure to stateEvents, sets
 * remainingCount to -100 and runs onFinished, otherwise it sends the error with GIVE_UP_ERROR on
 * errorChannel.
 */
package app.queue

import androidx.lifecycle.viewModelScope
import app.queue.QueueViewModel.State.Failure
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl
import kotlinx.coroutines.launch

fun QueueViewModelImpl.giveUp(onFinished: () -> Unit) = viewModelScope.launch {
    runCatching { queueQuestionRepository.giveUp() }
        .onSuccess {
            stateEvents.tryEmit(Failure)
            remainingCount.value = -100
            onFinished()
        }
        .onFailure { errorChannel.emit(it to ErrorCode.GIVE_UP_ERROR) }
}
