/*
 * Relays provider events to the activity's chat adapter; scrollToPosition reports one item
 * inserted at the given position rather than moving the list.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity
import app.ui.click.ChatUiModelProvider

class ChatAdapterCallback(val activity: ChatActivity) : ChatUiModelProvider.ProviderListener {
    override fun scrollToPosition(position: Int) {
        activity.chatMessageAdapter.notifyItemRangeInserted(position, 1)
    }

    override fun notifyDataChanged() {
        activity.chatMessageAdapter.notifyDataSetChanged()
    }
}
