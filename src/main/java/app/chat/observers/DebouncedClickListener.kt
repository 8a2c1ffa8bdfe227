/*
 * Handles clicks on the extend control and ignores any tap within two seconds of the last one.
 * Otherwise, if the network is available, it asks the server to extend the answer and pauses the
 * chat timer when sending fails.
 */
package app.chat.observers

import android.view.View
import app.remoteconfig.RemoteConfigQuery
import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: ChatActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - lastClick.element < 2000L)) return
        with(activity) {
            runIfNetworkAvailable {
                chatState.isExtendRequested = true
                if (!viewModel.chatViewState.sendMessage(
                        RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                            option = "answer\$extend"
                        )
                    )
                ) {
                    chatTimer?.onPauseTimer()
                }
            }
        }
        // The timestamp is saved outside the network check, so a tap made offline still starts a
        // new two-second window in the shared LongRef.
        lastClick.element = currentTimeMillis
    }
}
