/*
 * Serves as a DisposableEffect body. Entering composition launches a coroutine in the supplied
 * scope, and the returned result keeps that job so that disposal can cancel it.
 */
package app.queue2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DisposableEffectLambda(
    private val scope: CoroutineScope,
    private val index: Int,
    private val onIndexChange: () -> Unit,
    private val visible: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
  public override fun invoke(it: DisposableEffectScope): DisposableEffectResult {
    // The job is a child of the supplied scope, so cancelling that scope also ends it, even before
    // dispose runs.
    val job = scope.launch {
    }
    // The launched job is cancelled when the effect leaves the composition.
    return object : DisposableEffectResult {
      public override fun dispose() {
        job.cancel()
      }
    }
  }
}
