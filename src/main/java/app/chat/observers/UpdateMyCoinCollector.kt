/*
 * Calls fetchPoint on the view model's meRepository once, passing a thrown failure to onFailure or
 * the Long result to onSuccess.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatViewModel

suspend fun UpdateMyCoinCollector(
    viewModel: ChatViewModel,
    onFailure: (Throwable) -> Unit,
    onSuccess: (Long) -> Unit
) {
    runCatching {
        viewModel.meRepository.fetchPoint()
    }.onFailure(onFailure)
        .onSuccess(onSuccess)
}
