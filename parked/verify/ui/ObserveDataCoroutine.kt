package verify.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.tortario.qandateacher.app.chat.report.showToastResource
import com.tortario.qandateacher.verify.presentation.VerifyStep3FragmentV2
import kotlinx.coroutines.flow.collect

internal suspend fun VerifyStep3FragmentV2.observeDataCoroutine() {
    // Collection runs only while the view lifecycle is at least STARTED. If context is already
    // null, the toast is skipped instead of failing.
    viewModel.toastMessages
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect { messageRes ->
            context?.let { showToastResource(it, messageRes) }
        }
}
