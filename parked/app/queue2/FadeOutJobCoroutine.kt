package app.queue2

import i0.m1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FadeOutJobCoroutine(
    val duration: Int,
    val onFinished: () -> Unit,
    val visibleState: m1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Visible for duration milliseconds, then hidden, then onFinished; a cancelled delay skips
     * both later steps.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        visibleState.value = true
        delay(duration.toLong())
        visibleState.value = false
        onFinished()
    }
}
