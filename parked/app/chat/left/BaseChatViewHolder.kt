package app.chat.left

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ChatUiModelProvider
import java.util.TreeMap

open class BaseChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The default does nothing. Subclasses override it to fill their views for the item at
     * position.
     */
    open fun bind(
        position: Int,
        receiptsTable: TreeMap<*, *>,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
    }
}
