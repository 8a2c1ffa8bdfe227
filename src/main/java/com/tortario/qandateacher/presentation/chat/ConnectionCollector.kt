/*
 * Reacts to each connection value from the transceiver. A disconnect clears solvingTimeSubmitted.
 * A connect calls startAction only while the start action is unsent, so a reconnect after a
 * successful start sends nothing.
 */
package com.tortario.qandateacher.presentation.chat

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConnectionCollector(
    val model: ChatViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.d("processConnection: $value")
        if (!value) model.chatRoomState.solvingTimeSubmitted = false
        if (value) {
            if (!model.chatRoomState.startActionSent) {
                ChatViewModel.startAction(model)
            }
        }
    }
}
