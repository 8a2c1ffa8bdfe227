/*
 * Renders an incoming plain-text chat bubble. For a MessageText, bind sets the text and then asks
 * the provider whether the timestamp and the sender's profile should appear. It sets each group of
 * views to shown or hidden on every bind, because holders are recycled. Profile views are filled
 * through the inherited bindMessage, and a long click on the text is wired to a copy listener for
 * that message.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageText
import app.databinding2.ItemCardBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap
import util.formatTimestamp

class LeftChatViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider,
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left, parent, false)
) {
    val binding: ItemCardBinding = ItemCardBinding.bind(itemView)

    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ) {
        // hiddenIds is read from the bind parameter, while the shouldShowTime and
        // shouldShowProfile checks below use the provider held since construction.
        val hiddenIds = provider.hiddenIds
        val message = provider.getItem(position).message
        if (message is MessageText) {
            binding.run {
                headerLayout.visibility = View.GONE
                contentText.visibility = View.VISIBLE
                contentText.text = message.text

                if (this@LeftChatViewHolder.provider.shouldShowTime(message)) {
                    timeText.visibility = View.VISIBLE
                    // A null metadata sets the text to null, so the time view is visible but
                    // empty.
                    timeText.text = message.metadata?.let { it.formatTimestamp(itemView.context) }
                } else {
                    timeText.visibility = View.GONE
                }
                if (this@LeftChatViewHolder.provider.shouldShowProfile(message)){
                    nicknameText.visibility = View.VISIBLE
                    profileImage.visibility = View.VISIBLE
                    bindMessage(
                        callback, hiddenIds, message.sender,
                        nicknameText,
                        profileImage,
                        activeIcon,
                        roleIcon
                    )
                } else {
                    nicknameText.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the avatar's space in the layout when the
                    // profile is hidden.
                    profileImage.visibility = View.INVISIBLE
                    activeIcon.visibility = View.GONE
                    roleIcon.visibility = View.GONE
                }
                // The listener is replaced on every bind, so the copy action refers to the message
                // now shown and not to one from an earlier binding.
                contentText.setOnLongClickListener(
                    (MessageCopyLongClickListener(
                        this@LeftChatViewHolder,
                        message
                    ))
                )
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
            return LeftChatViewHolder(parent, callback, provider)
        }
    }
}
