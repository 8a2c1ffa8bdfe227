package app.queue2

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

/**
 * Cancels the job when the effect leaves the composition.
 */
class CancelOnDispose(val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel(null)
    }
}
