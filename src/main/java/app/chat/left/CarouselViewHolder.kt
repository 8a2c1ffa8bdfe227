/*
 * Renders a received carousel template message in a chat list row: a time label and a sender
 * profile that are shown or hidden per message, then a horizontal list of the template's columns.
 * The item is read through the provider passed to bind, while the time and profile decisions use
 * the provider given to the constructor. Each bind builds a new CarouselAdapter and layout
 * manager, fills the adapter column by column, and records each column's thumbnail and caption in
 * the shared images map. The nested Factory builds this holder through ViewHolderFactory.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageTemplate
import app.databinding2.ProfileWithCommentsBinding
import util.formatTimestamp
import app.prefs.TeacherPrefs
import app.ui.click.CarouselAdapter
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import chat.template2.ChatTemplateCarousel
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class CarouselViewHolder(
    parent: RecyclerView,
    val localStore: TeacherPrefs,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_left_template_carousel, parent, false)
) {
    private val binding = ProfileWithCommentsBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        // Passed to bindMessage together with the sender and the profile views.
        val activeSource = provider.hiddenIds
        val messageBase = provider.getItem(position).message

        // Rows holding any other message type are left exactly as they were.
        if (messageBase is MessageTemplate) {
            if (this.provider.shouldShowTime(messageBase)) {
                binding.timeText.visibility = View.VISIBLE
                val time = messageBase.metadata?.formatTimestamp(itemView.context)
                binding.timeText.text = time
            } else {
                binding.timeText.visibility = View.GONE
            }

            if (this.provider.shouldShowProfile(messageBase)) {
                binding.nicknameText.visibility = View.VISIBLE
                binding.profileImage.visibility = View.VISIBLE
                bindMessage(
                    null,
                    activeSource,
                    messageBase.sender,
                    binding.nicknameText,
                    binding.profileImage,
                    binding.activeImage,
                    binding.roleImage
                )
            } else {
                binding.nicknameText.visibility = View.GONE
                // INVISIBLE, unlike the views set to GONE, still takes up its space in the layout.
                binding.profileImage.visibility = View.INVISIBLE
                binding.activeImage.visibility = View.GONE
                binding.roleImage.visibility = View.GONE
            }

            // Unchecked cast: a template of any other type throws ClassCastException here.
            val messageTemplate = messageBase.template as ChatTemplateCarousel
            // A fresh adapter on each bind means a recycled holder never keeps the previous
            // message's columns; it is given the row position and the message id.
            val adapter = CarouselAdapter(
                itemView.context,
                localStore,
                position,
                callback,
                messageBase.messageId
            )
            binding.commentsList.run {
                layoutManager = LinearLayoutManager(
                    itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )

                this.adapter = adapter
            }
            // Each column's image is keyed by position * 100 plus its column index
            messageTemplate.columns.forEachIndexed { index, unit ->
                val insertPosition = adapter.itemCount
                adapter.items.add(unit)
                adapter.notifyItemInserted(insertPosition)
                // An existing key is never overwritten; for row 3, column 2 is stored under 302.
                if (images != null && !images.containsKey(position * 100 + index)) {
                    images.put(
                        position * 100 + index,
                        ZoomableImage(unit.thumbnailImageUrl, unit.caption)
                    )
                }
            }
        }
    }

    class Factory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            // All four arguments are passed on, unlike the holders that drop localStore.
            return CarouselViewHolder(parent, localStore, callback, provider)
        }
    }
}
