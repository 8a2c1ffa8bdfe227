/*
 * Renders an incoming horizontal carousel of teacher info. When the bound message is a
 * MessageTemplate holding a ChatTemplateTeacherInfoCarousel, its columns go to a new
 * ChatTemplateAdapter together with the message id and the callback. They are then shown in a
 * horizontally scrolling list. Any other message leaves the views as they were.
 */
package app.chat.left

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageTemplate
import chat.template2.ChatTemplateTeacherInfoCarousel
import app.databinding2.RecyclerListBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatTemplateAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class LeftTeacherInfoCarouselViewHolder(
    parent: RecyclerView,
    localStore: TeacherPrefs,
    private val callback: ChatAdapter.ChatCallback,
    provider: ChatUiModelProvider,
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_left_recylcer, parent, false)
) {
    private val binding: RecyclerListBinding = RecyclerListBinding.bind(itemView)

    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ) {
        provider.getItem(position).message.let { message ->
            if (message is MessageTemplate) {
                (message.template as? ChatTemplateTeacherInfoCarousel)?.run {
                    // A new adapter is created on every bind, so the list always holds the columns
                    // and messageId of the item at this position.
                    val adapter = ChatTemplateAdapter(itemView.context, this.columns, message.messageId, callback)
                    binding.recyclerView.apply {
                        // HORIZONTAL with reverseLayout false lays the columns out in list order
                        // and scrolls them sideways.
                        layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                        this.adapter = adapter
                    }
                }
            }
        }
    }

    class Factory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider,
        ): RecyclerView.ViewHolder {
            return LeftTeacherInfoCarouselViewHolder(parent, localStore, callback, provider)
        }
    }
}
