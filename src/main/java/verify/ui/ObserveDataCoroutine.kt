/*
 * Suspends collecting the view model's message resources while the view lifecycle is at least
 * STARTED, and shows each one as a toast when the fragment has a context.
 */
package verify.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.chat.report.showToastResource
import kotlinx.coroutines.flow.collect

internal suspend fun VerifyStep3Fragment.observeDataCoroutine() {
    viewModel.messages
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect { messageRes ->
            context?.let { showToastResource(it, messageRes) }
        }
}
