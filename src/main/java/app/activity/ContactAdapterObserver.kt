/*
 * Forwards chat provider events to the activity's RecyclerView adapter as change notifications,
 * and does nothing while the activity has no adapter.
 */
package app.activity

import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.presentation.ContactActivity

class ContactAdapterObserver(
    val activity: ContactActivity
) : ChatUiModelProvider.ProviderListener {

    override fun scrollToPosition(position: Int) {
        val recyclerAdapter = activity.chatAdapter
        if (recyclerAdapter != null) {
            // Reports exactly one item inserted at position, so only that row is bound rather than
            // the whole list.
            recyclerAdapter.notifyItemRangeInserted(position, 1)
        }
    }

    override fun notifyDataChanged() {
        val recyclerAdapter = activity.chatAdapter
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged()
        }
    }
}
