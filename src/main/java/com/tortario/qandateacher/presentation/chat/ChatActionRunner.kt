/*
 * Wraps one named chat action as a no-argument callable that sends it through the view model's
 * transceiver. A successful send of the estimated-solving-time action marks it submitted in the
 * chat state, a failed send shows a retry toast naming the action, and a null name does nothing.
 */
package com.tortario.qandateacher.presentation.chat

import kotlinx.serialization.json.JsonObject

class ChatActionRunner(
    private val actionName: String?,
    private val activity: ChatActivity,
    private val params: JsonObject?,
    private val source: String?
) : () -> Unit {
    override fun invoke() {
        if (actionName != null) {
            if (activity.viewModel.chatViewState.sendEvent(actionName, source, params)) {
                if (actionName == "answer\$submit_estimated_solving_time") {
                    activity.chatState.solvingTimeSubmitted = true
                }
            } else activity.showRetryToast(actionName)
        }
    }
}
