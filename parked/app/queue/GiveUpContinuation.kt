package app.queue

import app.queue.QueueViewModel.State.Failure
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl
import kotlinx.coroutines.launch

fun QueueViewModelImpl.giveUp(onFinished: () -> Unit) = coroutineScope.launch {
    runCatching { questionRuleApi.giveUp() }
        .onSuccess {
            state.i(Failure)
            // Set only after giveUp succeeds; on failure state and count stay unchanged.
            remainingCount.value = -100
            onFinished()
        }
        .onFailure { errorChannel.emit(it to ErrorCode.GIVE_UP_ERROR) }
}
