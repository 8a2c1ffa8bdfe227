/*
 * Shows a time-group header row from the item label, but only while the provider has grouping
 * turned on. The nested factory builds the holder from the parent alone. Grouping is checked again
 * on every bind.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HeaderBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class TimeHeaderViewHolder(parent: RecyclerView) : BaseChatViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_header, parent, false)
) {

    val binding: HeaderBinding = HeaderBinding.bind(itemView)

    override fun bind(
        position: Int,
        receiptsTable: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val header = provider.getItem(position).label

        with(binding) {
            // Checked on every bind, so turning grouping off hides headers already on screen once
            // they are rebound.
            if (provider.groupingEnabled) {
                headerText.text = header
                headerText.visibility = View.VISIBLE
            } else {
                // The label text is left unchanged; only the view is hidden.
                headerText.visibility = View.GONE
            }
        }
    }

    class TimeHeaderViewHolderFactory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            // localStore, callback and provider are ignored; this header takes its data only in
            // bind.
            return TimeHeaderViewHolder(parent)
        }

    }
}
