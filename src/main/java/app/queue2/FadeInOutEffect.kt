package app.queue2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class FadeInOutEffect(
    private val scope: CoroutineScope,
    private val durationMillis: Int,
    private val visible: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Shows the content for the given duration, then hides it; the job is cancelled on dispose
        val job = scope.launch {
            // Each invocation launches its own job; the disposal below cancels only that job.
            visible.value = true
            // A durationMillis of zero still sets visible true, then false.
            delay(durationMillis.toLong())
            visible.value = false
        }
        return CancelOnDispose(job)
    }
}
