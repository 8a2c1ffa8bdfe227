/*
 * Base type for every chat row holder; each subclass overrides bind to fill its row from the
 * provider item at a given position.
 */
package app.chat.left

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

open class BaseChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Does nothing by default, so a subclass that does not override it leaves its row unchanged.
     */
    open fun bind(
        position: Int,
        receiptsTable: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
    }
}
