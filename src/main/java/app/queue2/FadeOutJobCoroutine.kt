package app.queue2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Shows the content for duration milliseconds, then hides it and calls onFinished; cancelling
 * during the delay skips both steps.
 */
suspend fun fadeOutJob(duration: Int, onFinished: () -> Unit, visibleState: MutableState<Boolean>) {
    visibleState.value = true
    delay(duration.toLong())
    visibleState.value = false
    onFinished()
}
