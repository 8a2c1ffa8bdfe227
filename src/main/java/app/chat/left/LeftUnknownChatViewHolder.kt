/*
 * Renders an incoming message of a kind this chat cannot display: whatever the message holds, the
 * bubble shows the fixed chat_item_unknown string and hides the card container. The timestamp and
 * sender profile follow the same provider-driven show and hide rules as the plain text bubble.
 * Profile views are filled through the inherited bindMessage.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PostBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap
import util.formatTimestamp

class LeftUnknownChatViewHolder(
    parent: RecyclerView,
    private val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left_unknown, parent, false)
) {
    private val binding: PostBinding = PostBinding.bind(itemView)


    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ) {
        val hiddenIds = provider.hiddenIds
        // No type check is made here, so every message kind routed to this holder is shown the
        // same way.
        val message = provider.getItem(position).message

        binding.run {
            containerCard.visibility = View.GONE
            contentText.visibility = View.VISIBLE
            // setText with a resource id picks the localized string, independent of the message
            // content.
            contentText.setText(R.string.chat_item_unknown)
            if (this@LeftUnknownChatViewHolder.provider.shouldShowTime(message)) {
                timeText.visibility = View.VISIBLE
                timeText.text =
                    message.metadata?.formatTimestamp(itemView.context)
            } else {
                timeText.visibility = View.GONE
            }
            if (this@LeftUnknownChatViewHolder.provider.shouldShowProfile(message)){
                nicknameText.visibility = View.VISIBLE
                profileImage.visibility = View.VISIBLE
                bindMessage(
                    callback, hiddenIds, message.sender,
                    nicknameText,
                    profileImage,
                    activeImage,
                    roleImage
                )
            } else {
                nicknameText.visibility = View.GONE
                // INVISIBLE keeps the avatar's space, while the name and the icons collapse with
                // GONE.
                profileImage.visibility = View.INVISIBLE
                activeImage.visibility = View.GONE
                roleImage.visibility = View.GONE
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
            return LeftUnknownChatViewHolder(parent, callback, provider)
        }
    }

}
